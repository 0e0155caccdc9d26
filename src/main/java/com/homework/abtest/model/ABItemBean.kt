/*
 * Holds one item's key, type, version, value and two Long ids.
 */
package com.homework.abtest.model

data class ABItemBean(
    val key: String,
    val type: String,
    val versionId: String,
    val value: String,
    val experimentId:Long,
    val correctVersionId:Long
)
