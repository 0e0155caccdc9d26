/*
 * Builds the subscription center URL from fixed defaults, user, preference and caller values,
 * opens it through FeRouterHelper, and caches subscription home data from remote config.
 * goSubscribe passes activity 0 via buildSubscribeUrlDefault; fetchSubscribeHome is separate and
 * only writes AppPreferences.subscribeHomeData and hasGetAllData.
 */
package com.gardera.quizai.utils

import com.google.gson.Gson
import com.tencent.mars.xlog.Log
import app.config.AppPreferences
import app.core.ServiceLocator
import app.mivelin.FeRouterHelper
import app.mivelin.SubscriptionCenterEntry
import app.tasks.Logger2
import app.user.UserManager
import billing.ProductRepository

/**
 * 订阅中心外链
 */
object SubscribeUrlBuilder {

    /**
     * 默认的参数
     */
    val defaultParams = hashMapOf(
        "FeEndLoading" to "1",
        "ZybHideTitle" to "1",
        "ZybScreenFull" to "1",
        "back" to "1",
        "swapBack" to "false",
    )

    /**
     * 获取订阅中心的连接
     */
    fun buildSubscribeUrl(pageFrom: Int, freePageSource: Int, activity: Int, extraParams: Map<String, String>): String {
        // hasFree is false when there is no user; values read here are whatever preferences hold
        // at call time, and a null initConfigResponse yields the text "null" for adType.
        val hasFree = UserManager.getUser()?.hasFree == true
        val remainingFreeTimes = StuckPointUtils.getRemainingFreeCount()
        val params = hashMapOf(
            "auditSwitch" to AppPreferences.isInitialized.toString(),
            "quizAi136NewUser" to AppPreferences.quizAi136NewUser.toString(),
            "quizAi136" to AppPreferences.quizAi136.toString(),
            "quizHasFree" to if (hasFree) "1" else "0",
            "pageFrom" to pageFrom.toString(),
            "freePageSource" to freePageSource.toString(),
            "activity" to activity.toString(),
            "adType" to AppPreferences.initConfigResponse?.adType.toString(),
            "remainingFreeTimes" to remainingFreeTimes.toString(),
            "stageId" to AppPreferences.selectGradeId.toString(),
            "origStageId" to AppPreferences.originGradeId.toString()
        )
        // Later maps win on duplicate keys, so extraParams overrides params, which overrides
        // defaultParams; HashMap order means the parameter order is not fixed.
        val urlParams = (defaultParams + params + extraParams)
            .map { "${it.key}=${it.value}" }
            .joinToString("&")
        val subscribeUrl = FeRouterHelper.buildPageUrl(SubscriptionCenterEntry.INSTANCE) + "?" + urlParams
        Logger2.log("getSubscribeCenterUrl url = ", subscribeUrl, "SubscribeUtil")
        return subscribeUrl
    }

    fun buildSubscribeUrlDefault(pageFrom: Int, freePageSource: Int, extraParams: Map<String, String>): String {
        return buildSubscribeUrl(pageFrom, freePageSource, 0, extraParams)
    }

    /**
     * 请求订阅首页数据并缓存
     */
    suspend fun fetchSubscribeHome() {
        // Only a response with success true is cached, as JSON of its data; a null or failed
        // response leaves the cache and hasGetAllData untouched.
        val subscribeHomeVapp2 = ServiceLocator.getRemoteConfig()
            .subscribeHome(AppPreferences.selectGradeId)
        Log.i("SubscribeUtil", "getSubscribeHome: data -> $subscribeHomeVapp2")
        if (subscribeHomeVapp2?.success == true) {
            AppPreferences.subscribeHomeData = Gson().toJson(subscribeHomeVapp2.data)
            ProductRepository.hasGetAllData.postValue(true)
        }
    }

    /**
     * 跳往订阅中心
     */
    fun goSubscribe(pageFrom: Int, freePageSource: Int, extraParams: Map<String, String> = hashMapOf()) {
        // containerType is fixed to SYSTEM, so the check below always passes and the URL opens via
        // FeRouterHelper.openUrl.
        val containerType = ContainerType.SYSTEM
        val subscribeUrl = buildSubscribeUrlDefault(pageFrom, freePageSource, extraParams)
        Log.e("SubscribeUtil", "containerType = $containerType, goSubscribe url = $subscribeUrl")

        if (containerType == ContainerType.SYSTEM) {
            FeRouterHelper.openUrl(subscribeUrl)
        }
    }
}
