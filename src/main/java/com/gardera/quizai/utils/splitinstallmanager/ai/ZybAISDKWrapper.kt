package com.gardera.quizai.utils.splitinstallmanager.ai

/** Holds the extra information the AI SDK fills in on each getChaiti call. */
object ZybAISDKWrapper {
    @JvmField
    val zybExtraInformationWrapper = ZybExtraInformationWrapper()
}
