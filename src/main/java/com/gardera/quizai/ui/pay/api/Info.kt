package com.gardera.quizai.ui.pay.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * web to app 时，pay需要的数据
 * productId: 产品的 ID。
 * orderId: 订单号。
 * obfuscatedAccountId: 混淆用户id。
 * obfuscatedProfileId: 混淆 profile id。
 *
 * */
class Info(
    @SerializedName("productId")
    var productId: String = "",
    @SerializedName("orderId")
    var orderId: String = "",
    @SerializedName("obfuscatedAccountId")
    var obfuscatedAccountId: String = "",
    @SerializedName("obfuscatedProfileId")
    var obfuscatedProfileId: String = "",
    var contractType: Int = 0,
    var skuId: String = "",
    var planId: String = ""
):Serializable{
    /**
     * contractType defaults to 0, which equals CONTRACT_TYPE_IN_APP, so an Info built without a
     * contract type reads as in-app. Keep these values in step with the sender's.
     */
    companion object{
        /**
         * it's used to indicate IN-APP of contractType
         * */
        const val CONTRACT_TYPE_IN_APP = 0
        /**
         * it's used to indicate SUBSCRIPTION of contractType
         * */
        const val CONTRACT_TYPE_SUBS = 1
    }
}
