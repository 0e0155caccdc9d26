/*
 * Generic API envelope where success means errNo equals zero, whatever data holds.
 */
package com.gardera.quizai.data.network.model

import com.google.gson.Gson

data class Response<out T>(val errNo: Int, val errMsg: String, val data: T?) {
    val success: Boolean
        get() = errNo == 0

    override fun toString(): String {
        // Renders data as JSON through a new Gson instance on each call.
        return "Response(errNo=$errNo, errMsg='$errMsg', data=${Gson().toJson(data)})"
    }
}
