/*
 * Base type for rows of the profile list, with a click handler that tells rows apart by equality
 * with singleton items. A click either opens a page through FeRouterHelper, sends an action
 * through the view model for the fragment to run, or shows a toast. Changing state notifies
 * bindings so the row can redraw; the view model and MineLambda set state when they build or edit
 * the list.
 */
package syrania

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.gardera.quizai.R
import com.gardera.quizai.databinding.DiffItem
import com.gardera.quizai.databinding.ObservableRvItem
import com.gardera.quizai.ui.pay.GooglePay
import com.gardera.quizai.utils.PackageInfoHolder
import com.gardera.quizai.utils.SubscribeUrlBuilder
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.views.LabelText
import com.gardera.quizai.views.dialog.ClearChatMessageHistoryDialog
import com.gardera.quizai.views.dialog.DeleteAccountDialog
import com.dradenor.nlog.statistics.Statistics
import app.mivelin.FeRouterHelper
import app.mivelin.FeedbackEntry
import app.mivelin.HelperEntry
import app.mivelin.UseTermEntry
import app.mivelin.UserAgreementEntry
import app.state.SharedState
import app.user.UserManager
import app.fragment.action.FragmentCommandAction
import app.fragment.action.ShowDialogAction

abstract class MineItem : ObservableRvItem(), DiffItem<MineItem> {
    open val emptyHandler : LabelText
        get() = LabelText.HOW_TO_USE

    open fun getViewType(): Int {return 0}
    override val layoutRes: Int
        get() = R.layout.item_mine
    /**
     * Notifies property id 21 only when the value actually changes, so equal assignments cause no
     * rebind.
     */
    var state: Int = 0
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(21)
            }
        }
    val showGoUp =  MutableLiveData(false)

    /** Rebinds the row (the fragment calls it on user/points changes, resume and show). */
    open fun updateInfo() {
        notifyChange()
    }

    fun onItemClick(view: View, handler: ItemActionHandler) {
        if (PackageInfoHolder.isRapidCall()) {
            return
        }
        // The cast throws ClassCastException for any handler that is not MineViewModel4Points.
        val vm = handler as MineViewModel4Points
        // Rows are matched by equality with the singleton items; any other row, such as
        // HeaderItem, reaches the empty else branch and does nothing.
        when {
            this == SubscribeItem -> {
                // already subscribed: open the page instead of the paywall
                if (UserManager.getUser()?.vipStatus == 1 && UserManager.getUser()?.subStatus == 1) {
                    vm.sendEvent(FragmentCommandAction(0))
                    return
                }
                // Not subscribed: start the subscribe flow, log the event, and call
                // enableGooglePay only when SharedState.enabled is true and checkGooglePay()
                // returns false.
                SubscribeUrlBuilder.goSubscribe(0, 4)
                Statistics.onNlogStatEvent("H6B_008")
                if (SharedState.enabled){
                    if (!GooglePay.getInstance().checkGooglePay()) {
                        GooglePay.getInstance().enableGooglePay()
                    }
                }
            }
            // Each page gets its own router flags; the terms page sets ZybHideTitle to 1, while
            // help, agreement and feedback set it to 0.
            this == UseTermItem -> {
                FeRouterHelper.openPage(
                    UseTermEntry.INSTANCE, hashMapOf(
                        "ZybHideTitle" to 1,
                        "ZybScreenFull" to 1,
                    )
                )
            }
            this == HelperItem -> {
                FeRouterHelper.openPage(
                    HelperEntry.INSTANCE, hashMapOf(
                        "ZybHideTitle" to 0,
                        "ZybScreenFull" to 1,
                        "CustomAppBar" to 0,
                    )
                )
            }
            this == UserAgreementItem -> {
                FeRouterHelper.openPage(
                    UserAgreementEntry.INSTANCE, hashMapOf(
                        "ZybHideTitle" to 0,
                        "ZybScreenFull" to 1,
                        "CustomAppBar" to 0,
                    )
                )
            }
            this == ClearChatHistoryItem -> {
                // Dialogs are not shown here; they travel as a ShowDialogAction through
                // vm.sendEvent.
                vm.sendEvent(ShowDialogAction(ClearChatMessageHistoryDialog(0)))
                Statistics.onNlogStatEvent("GUF_019", "clearfrom", "0")
            }
            this == DeleteAccountItem -> {
                // Deletion is refused whenever vipStatus is 1, whatever subStatus is; with no
                // user, getUser() yields null, the test is false, and the dialog opens.
                if (UserManager.getUser()?.vipStatus == 1) {
                    ToastHelper.showMessage("You have active subscription,cannot be cancelled")
                } else {
                    vm.sendEvent(ShowDialogAction(DeleteAccountDialog()))
                }
            }
            this == FeedbackItem -> {
                FeRouterHelper.openPage(
                    FeedbackEntry.INSTANCE, hashMapOf(
                        "ZybHideTitle" to 0,
                        "ZybScreenFull" to 1,
                        "CustomAppBar" to 2,
                        "back" to 1,
                    )
                )
            }
            else -> {
            }
        }
    }
    override fun contentSameAs(other: MineItem): Boolean {
        val result = super.contentSameAs(other)
        return result
    }
}
