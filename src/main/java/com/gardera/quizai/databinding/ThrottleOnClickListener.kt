/*
 * Drops any click that comes within 1000 ms of the last accepted one. mLastTime starts at 0, so
 * the first click passes.
 */
package com.gardera.quizai.databinding

import android.view.View

class ThrottleOnClickListener(private val callback: View.OnClickListener) : View.OnClickListener {

    private var mLastTime: Long = 0

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - mLastTime >= CLICK_THRESHOLD) {
            mLastTime = now
            callback.onClick(v)
        }
    }

    companion object {
        private const val CLICK_THRESHOLD = 1000
    }
}
