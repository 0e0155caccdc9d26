/*
 * Gates a limited feature behind a daily free quota, ad-earned uses, an ad mode and a subscription
 * prompt. checkStuck lets the call through for developer mode, VIP users, or remaining free or
 * ad-earned uses; failing that, it allows ad mode, and otherwise it opens the subscribe flow. The
 * quota state is a StuckLimitData JSON string in AppPreferences, which refreshStuckLimitData
 * rebuilds from the user's freeLeftCnt. saveStuckLimitData writes that string and preloads an ad
 * once the quota is used up. firstStuckToSubscribe is kept in MMKV, records the first subscribe
 * redirect, and is required before ad mode can apply.
 */
package com.gardera.quizai.utils

import admodel.AdPlacement
import app.compat.MiscUtils
import app.config.AppPreferences
import app.user.UserManager
import com.google.gson.Gson
import com.gardera.quizai.core.ad.AdController
import com.gardera.quizai.core.message.MessageManageFactory
import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.data.preference.mmkvInt
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

object StuckPointUtils : MMKVOwner {


    /**
     * Starts at 0 and is set to 1 on the first subscribe redirect; nothing here resets it, and
     * isInAdMode needs it nonzero.
     */
    private var firstStuckToSubscribe by mmkvInt(0)


    private val gson = Gson()

    /**
     * A blank stored string yields zero for both counts; otherwise Gson parses the stored JSON.
     */
    fun getStuckLimitData(): StuckLimitData {
        val showDataStr = AppPreferences.stuckPointChatLimitData
        var stuckLimitData = StuckLimitData(countAtDay = 0, freeCountByWatchAd = 0)
        if (showDataStr.isNotBlank()) {
            stuckLimitData = gson.fromJson(showDataStr, StuckLimitData::class.java)
        }
        Log.e("StuckPointUtils", "getStuckLimitData. cur showDataStr = $showDataStr")
        return stuckLimitData
    }

    /**
     * Returns the daily limit minus today's count, for example limit 5 and count 2 give 3. The
     * result is 0 when there is no user or freeLeftCnt is 0, and it goes negative if the count
     * exceeds the limit.
     */
    fun getRemainingFreeCount(): Int {
        var functionLeftFreeCount = 0
        val user = UserManager.getUser()
        if (user != null && user.freeLeftCnt != 0) {
            val stuckLimitData = getStuckLimitData()
            functionLeftFreeCount = AppPreferences.stuckPointLimit.minus(stuckLimitData.countAtDay)
        }
        return functionLeftFreeCount
    }

    /**
     * Persists the data, then preloads an ad when the daily count has reached the limit and no
     * ad-earned uses remain. For example, limit 5, count 5 and freeCountByWatchAd 0 trigger a
     * load. Because function is fixed to DailyFree, limitCount is always the configured limit.
     */
    fun saveStuckLimitData(stuckLimitData: StuckLimitData) {
        val function: StuckFunction = StuckFunction.DailyFree
        val newDataStr = gson.toJson(stuckLimitData)
        AppPreferences.stuckPointChatLimitData = newDataStr
        Log.e("StuckPointUtils", "refreshStuckLimitData. new showDataStr = $newDataStr")
        val limitCount = if (function == StuckFunction.DailyFree) AppPreferences.stuckPointLimit else 0
        Log.e("StuckPointUtils", "refreshStuckLimitData. preload ad")
        if ((stuckLimitData.countAtDay >= limitCount) && stuckLimitData.freeCountByWatchAd <= 0) {
            AdController.loadAd(
                AdPlacement,
                AdErrorCallback.refreshLoadCallback
            )
        }
    }

    /**
     * On the message manager's scope, removes the message with the given local id and resends the
     * ask message it answered; nothing happens if there is no main chat manager. The ask message
     * is looked up first, by the reply's local id, before that reply is removed.
     */
    fun retryUnlockMessage(unlockMessageLocalId: String) {
        MessageManageFactory.getMainChatMessageManager()?.let { messageManager ->
            messageManager.scope.launch {
                val askMessage = messageManager.findAskMessageByReplyMessageLocalId(unlockMessageLocalId)
                messageManager.findMessageByLocalId(unlockMessageLocalId)?.let {
                    messageManager.removeMessage(it)
                }
                askMessage?.let {
                    messageManager.reSend(it.localId) { }
                }
            }
        }
    }

    /**
     * Sets countAtDay to the limit minus the user's freeLeftCnt, for example limit 5 with 2 left
     * gives 3, and keeps freeCountByWatchAd. With no user the count equals the limit, and the
     * result goes through saveStuckLimitData, so the ad preload check runs too.
     */
    fun refreshStuckLimitData() {
        val showDataStr = AppPreferences.stuckPointChatLimitData
        var stuckLimitData = StuckLimitData(countAtDay = 0, freeCountByWatchAd = 0)
        if (showDataStr.isNotBlank()) {
            stuckLimitData = gson.fromJson(showDataStr, StuckLimitData::class.java)
        }
        stuckLimitData.countAtDay =
            AppPreferences.stuckPointLimit.minus(
                UserManager.getUser()?.freeLeftCnt ?: 0
            )
        saveStuckLimitData(stuckLimitData)
    }

    /**
     * Returns true, and resumes the callback with true, only when the user is sent to subscribe;
     * otherwise both are false. For the two listed grade ids an ad is preloaded first, whatever
     * the outcome.
     */
    fun checkStuck(stuckInvokeScene: LottieStateController, callback: BooleanResumer?): Boolean {
        val stuckStatus = AppPreferences.originGradeId in arrayListOf(2000, 3000)
        if (stuckStatus) {
            AdController.loadAd(AdPlacement, AdErrorCallback.checkStuckLoadCallback)
        }
        MiscUtils.validateStuckScene(stuckInvokeScene)
        val function: StuckFunction = StuckFunction.DailyFree

        // Debug mode and VIP users always pass; others need a remaining free count.
        val hasFreeCount =
            AppPreferences.developerMode || UserManager.getUser()?.vipStatus == 1 || run {
                // Under DailyFree, a configured limit of 0 switches the feature off and denies
                // free use.
                val isFunctionOpen = when (function) {
                    StuckFunction.DailyFree -> AppPreferences.stuckPointLimit != 0
                    StuckFunction.WatchAd -> true
                }
                if (isFunctionOpen.not()) {
                    return@run false
                }
                val stuckLimitData = getStuckLimitData()
                // Either a remaining daily count or any ad-earned use lets the call pass. For
                // example, with limit 5 and count 5, the call still passes when freeCountByWatchAd
                // is 1.
                val functionLeftFreeCount: Int = when (function) {
                    StuckFunction.DailyFree -> {
                        getRemainingFreeCount()
                    }
                    StuckFunction.WatchAd -> 0
                }
                Log.e(
                    "StuckPointUtils",
                    "stuckPoint -> checkLimitData# stuckLimitData:$stuckLimitData, stuckFunction = $function, functionLeftFreeCount = $functionLeftFreeCount"
                )
                (functionLeftFreeCount > 0 || stuckLimitData.freeCountByWatchAd > 0).apply {
                    if (this.not()) {
                        Log.e("StuckPointUtils", "stuckPoint -> realNoCount")
                    }
                }
            }
        Log.e(
            "StuckPointUtils",
            "checkStuck -> consumeStuck# type:$stuckInvokeScene. hasFreeCount = $hasFreeCount"
        )
        if (hasFreeCount) {
            Log.e("StuckPointUtils", "checkStuck -> leftCount# type:$stuckInvokeScene")
            callback?.resume(false)
            return false
        }
        // In ad mode the call proceeds without a subscribe prompt.
        val isInAdMode = isInAdMode()
        Log.e("StuckPointUtils", "isInAdMode = $isInAdMode")
        if (isInAdMode) {
            callback?.resume(false)
            return false
        }
        // Records the first subscribe redirect, which lets isInAdMode return true on later checks.
        if (firstStuckToSubscribe == 0) {
            Log.e("StuckPointUtils", "firstStuckToSubscribe")
            firstStuckToSubscribe = 1
        }
        // Reached only when no free use is left and ad mode is off.
        SubscribeUrlBuilder.goSubscribe(0, 3)
        callback?.resume(true)
        return true
    }

    /**
     * True only for the listed grade ids, with no remaining daily count, after a subscribe
     * redirect has been recorded, and when AdController.checkPlayAd accepts the placement.
     */
    fun isInAdMode(): Boolean {
        if ((AppPreferences.originGradeId in arrayListOf(2000, 3000)).not()) {
            return false
        }
        if (getRemainingFreeCount() > 0) {
            return false
        }
        return (firstStuckToSubscribe != 0 && AdController.checkPlayAd(AdPlacement))
    }
}
