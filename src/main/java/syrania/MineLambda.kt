/*
 * One callback type whose kind picks the job, so the argument's type depends on kind and is cast
 * unchecked. Kind 0 takes a user and updates login state and whether the delete-account row is
 * present. Kind 1 builds the membership StatusText from a user into memberInfo. Kind 2 writes a
 * StatusText into the fragment's title views. Any other kind refreshes the grade label.
 */
package syrania

import app.config.AppPreferences
import app.config.ActivityTracker
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import com.gardera.quizai.core.user.User
import com.gardera.quizai.ui.mine.MineFragment4Points
import com.gardera.quizai.views.GradeSelector
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch
import app.core.ServiceLocator
import java.text.DateFormat
import java.util.Date

class MineLambda(
    private val kind: Int,
    private val fragment: MineFragment4Points
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val user = p1 as User?
                Log.i("MineFragment4Points", "initObserver it :" + user)
                // A null user or a uid of 0 counts as logged out, and the name then falls back to
                // a string resource.
                val isLoggedIn = user != null && user.uid != 0L
                fragment.getViewModel().isLoggedIn.set(isLoggedIn)
                val name = if (isLoggedIn && user != null) {
                    user.uname
                } else {
                    ServiceLocator.getAppContext().getString(2132018175)
                }
                fragment.getViewModel().userName.set(name)
                fragment.binding.loginOutTv.visibility =
                    if (isLoggedIn) View.VISIBLE else View.GONE
                val viewModel = fragment.getViewModel()
                // List edits run in the view model's scope and end with diffList.update so the
                // shown list picks up the change.
                viewModel.viewModelScope.launch {
                    if (isLoggedIn) {
                        val item = DeleteAccountItem
                        val itemList = viewModel.itemList
                        // The contains check keeps repeated notifications from adding the row
                        // twice; state 2 moves from UserAgreementItem to DeleteAccountItem, which
                        // is appended as the last row, and goes back when the row is removed.
                        if (!itemList.contains(item) ) {
                            UserAgreementItem.state = 0
                            DeleteAccountItem.state = 2
                            viewModel.itemList.add(DeleteAccountItem)
                        }
                    } else {
                        val item = DeleteAccountItem
                        if (viewModel.itemList.contains(item)) {
                            UserAgreementItem.state = 2
                            viewModel.itemList.remove(DeleteAccountItem)
                        }
                    }
                    viewModel.diffList.update(viewModel.itemList)
                }
            }
            1 -> {
                val user = p1 as User?
                val viewModel = fragment.getViewModel()
                // A null user leaves memberInfo unchanged.
                if (user != null) {
                    // Strings come from the current activity when there is one, otherwise from the
                    // app context.
                    var context: Context? = ActivityTracker.getCurrentActivity()
                    if (context == null) {
                        context = ServiceLocator.getAppContext()
                    }
                    // A nonzero timestamp marks this as real data; the view model's initial
                    // StatusText has 0, which kind 2 ignores.
                    val statusText = StatusText(timestamp = System.currentTimeMillis())
                    // With vipStatus and subStatus both 0 the text depends on hasFree; with
                    // vipStatus 1 and subStatus 0 or 1 it shows the expiry date; other
                    // combinations leave title and buttonText unset by this code.
                    if (user.vipStatus == 0 && user.subStatus == 0 && user.hasFree) {
                        statusText.title = "Unlock unlimited use"
                        statusText.buttonText = context.getString(2132017726)
                    } else if (user.vipStatus == 0 && user.subStatus == 0 && !user.hasFree) {
                        statusText.title = context.getString(2132017720)
                        statusText.buttonText = context.getString(2132017726)
                    } else {
                        val dateFormat: DateFormat = viewModel.dateFormat
                        if (user.vipStatus == 1 && user.subStatus == 0) {
                            val label = context.getString(2132017717)
                            // vipExpireAt is multiplied by 1000, so it is treated as seconds and
                            // turned into milliseconds for Date, then formatted as yyyy-MM-dd.
                            statusText.title = dateFormat.format(Date(user.vipExpireAt * 1000)) + " " + label
                            statusText.buttonText = context.getString(2132017728)
                        } else if (user.vipStatus == 1 && user.subStatus == 1) {
                            val label = context.getString(2132017721)
                            statusText.title = dateFormat.format(Date(user.vipExpireAt * 1000)) + " " + label
                            statusText.buttonText = context.getString(2132017718)
                        }
                    }
                    viewModel.memberInfo.value = statusText
                    Log.e("MineViewModel4Points", "setUser info=" + statusText)
                }
            }
            2 -> {
                val v = p1 as StatusText
                // Skips the placeholder with timestamp 0; the text views are nullable, so nothing
                // is written when they are absent.
                if (v.timestamp != 0L) {
                    fragment.titleTextView?.text = v.title
                    fragment.subtitleTextView?.text = v.buttonText
                }
            }
            else -> {
                (p1 as Number).toInt()
                // The label comes from AppPreferences.selectGradeId, not from the argument.
                fragment.binding.mineModifyGradeTv.text = GradeSelector.getGradeName(AppPreferences.selectGradeId)
            }
        }
    }
}
