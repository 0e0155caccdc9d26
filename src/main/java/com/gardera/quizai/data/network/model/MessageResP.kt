/*
 * Groups an identified, typed message with its content, examples, icon and subject; toString
 * prints every field, each Example through its own toString.
 */
package com.gardera.quizai.data.network.model

data class MessageResP(
    val id: Int,
    val title: String,
    val type: Int,
    val content: String,
    val exampleList: List<com.gardera.quizai.data.network.model.Example>,
    val icon: String,
    val subject: String,
    val subjectType: Int
) {
    override fun toString(): String {
        return "MessageResP(id=$id, title=$title, type=$type, content=$content, exampleList=$exampleList, icon=$icon, subject=$subject, subjectType=$subjectType)"
    }
}
