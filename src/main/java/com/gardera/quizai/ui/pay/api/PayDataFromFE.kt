package com.gardera.quizai.ui.pay.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * web to app 时，pay需要的数据
 * 包含 channel、info 和 webView_token
 * */
class PayDataFromFE:Serializable {
    @SerializedName("channel")
    var channel: Int = 0

    @SerializedName("info")
    var info: Info = Info()

    /**
     * The JSON key is snake case. The field is nullable, so an explicit JSON null replaces the
     * empty default.
     */
    @SerializedName("webView_token")
    var webViewToken: String? = ""
}
