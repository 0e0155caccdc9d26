/*
 * Clickable link span for agreement text on the login screen. A click opens its URL through
 * FeRouterHelper and logs event GUH_004 with a docName code. The text is drawn in the explain
 * color without an underline.
 */
package app.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.gardera.quizai.R
import com.gardera.quizai.ui.login.LoginFragment
import com.dradenor.nlog.statistics.Statistics

import app.mivelin.FeRouterHelper

/**
 * @desc：用户协议跳转
 */
class AgreementSpan(private val fragment: LoginFragment, private val url: String) : ClickableSpan() {
  override fun onClick(widget: View) {
    FeRouterHelper.modulePathCache
    FeRouterHelper.openUrl(url)
    // The docName code is 0 for the bundled user agreement page, 1 for the terms page and -1 for
    // any other URL; only an exact string match counts.
    val docId = when (url) {
      "file:///android_asset/chat/userAgreement/index.html?ZybHideTitle=0&ZybScreenFull=1&CustomAppBar=0" -> 0
      "file:///android_asset/chat/useTerm/index.html?ZybHideTitle=0&ZybScreenFull=1&CustomAppBar=0" -> 1
      else -> -1
    }
    Statistics.onNlogStatEvent("GUH_004", "docName", docId.toString())
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.color = fragment.resources.getColor(R.color.explain_color)
    ds.isUnderlineText = false
  }
}
