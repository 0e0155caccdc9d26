/*
 * Groups a category number with a list of entries, each carrying a type, a title and a content
 * string.
 */
package com.gardera.quizai.data.database

data class ChaseContent(
    val category: Int,
    val list: List<ChaseDetail>,
){
    data class ChaseDetail(
        val type:Int,
        val title:String,
        val content:String)
}
