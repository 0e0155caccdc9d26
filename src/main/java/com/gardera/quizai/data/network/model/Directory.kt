/*
 * Holds an ID, level, name, usable flag and a non-null list of children.
 */
package com.gardera.quizai.data.network.model

data class Directory(
    val children: List<Children>,
    val id: String,
    val level: String,
    val name: String,
    val usable: Boolean
)
