/*
 * Persisted flags and counters kept as MMKVOwner properties via mmkvInt and mmkvLong delegates
 * with the given defaults; ReplyCountCheck reads and increments singleQuestionReplyCount.
 */
package com.gardera.quizai.utils

import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.data.preference.mmkvInt
import com.gardera.quizai.data.preference.mmkvLong

object QuizPreferences : MMKVOwner {

    var isShowFullPageDialogFlag by mmkvInt(1)
    var singleQuestionReplyCount by mmkvInt(0) // 单题回答数量

    var newUserTimeStamp by mmkvLong(-1)
    var oldUserFlag by mmkvInt(-1) // 是否老用户

    var hadShowFloatCaptureGuidance by mmkvInt(0)
    var hadShowSelectGradGuidance by mmkvInt(0)
}
