/*
 * Handles a tap on a push notification. It reads the link, message id, task id and push type
 * extras, turning any missing one into an empty string, and passes them to PushUtils.onClickPush
 * with taskId ahead of messageId.
 */
package com.gardera.quizai.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.PushUtils
import com.tencent.mars.xlog.Log

class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val link = intent.getStringExtra("link") ?: ""
        val messageId = intent.getStringExtra("google.message_id") ?: ""
        val taskId = intent.getStringExtra("taskId") ?: ""
        val pushType = intent.getStringExtra("pushType") ?: ""
        Log.e("NotificationClickReceiver", "onReceive link=" + link)
        PushUtils.onClickPush(context, link, taskId, messageId, pushType, true)
    }
}
