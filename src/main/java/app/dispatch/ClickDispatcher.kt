/*
 * Routes a view click to one of three handlers chosen by kind, casting target and payload to the
 * types that handler needs. For kind 1 it closes the shared grade dialog, refreshes the grade
 * list, sends a period event on three channels and then starts the grade-selection coroutine.
 */
package app.dispatch

import android.view.View
import app.analytics.DeliverEvents
import app.core.ServiceLocator
import app.coroutines.launch
import app.push.PushNotificationHelper
import com.gardera.quizai.data.network.model.GradeItem
import com.gardera.quizai.views.GradeAdapter
import com.gardera.quizai.views.GradeSelectCoroutine
import com.gardera.quizai.views.GradeSelector
import com.gardera.quizai.views.dialog.LanguageItemAdapter
import com.gardera.quizai.views.dialog.UpgradeAppDialog

/**
 * target and payload are typed as Any, so a value of the wrong type for the given kind throws
 * ClassCastException at click time, not at construction.
 */
class ClickDispatcher(val kind: Int, val target: Any, val payload: Any) : Any(), View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val adapter = target as GradeAdapter
                val grade = payload as GradeItem
                // The dialog is dismissed before the shared reference is cleared; once null, a
                // later click's safe call skips the dismiss.
                GradeSelector.dialog?.dismiss()
                GradeSelector.dialog = null
                adapter.notifyDataSetChanged()
                val params = HashMap<String, String>()
                // periodType() is read again for each of the three channels rather than once, so
                // each event carries the value current at its own call.
                params["af_period_type"] = GradeSelector.periodType().toString()
                DeliverEvents.trackEvent("af_period", params)
                val logBundle = PushNotificationHelper.newBundle()
                logBundle.putString("af_period_type", GradeSelector.periodType().toString())
                DeliverEvents.logEvent("af_period", logBundle)
                val reportBundle = PushNotificationHelper.newBundle()
                reportBundle.putString("af_period_type", GradeSelector.periodType().toString())
                DeliverEvents.reportEvent("af_period", reportBundle)
                // Grade ids 4000 and 5000 are also reported as college periods
                if (grade.id == 4000 || grade.id == 5000) {
                    val collegeParams = HashMap<String, String>()
                    collegeParams["af_period_type"] = GradeSelector.periodType().toString()
                    DeliverEvents.trackEvent("af_period_college", collegeParams)
                    val collegeLogBundle = PushNotificationHelper.newBundle()
                    collegeLogBundle.putString("af_period_type", GradeSelector.periodType().toString())
                    DeliverEvents.logEvent("af_period_college", collegeLogBundle)
                    val collegeReportBundle = PushNotificationHelper.newBundle()
                    collegeReportBundle.putString("af_period_type", GradeSelector.periodType().toString())
                    DeliverEvents.reportEvent("af_period_college", collegeReportBundle)
                }
                // The launch comes after every event call, so all events are sent before the
                // coroutine is started with the grade, the adapter and null.
                ServiceLocator.applicationScope().launch(block = GradeSelectCoroutine(grade, adapter, null))
            }
            // Here target is the String and payload the adapter. Any kind other than 1 or 2,
            // including a negative one, falls to the upgrade handler.
            2 -> LanguageItemAdapter.onItemClick(target as String, payload as LanguageItemAdapter, view)
            else -> UpgradeAppDialog.onUpgradeClick(target as UpgradeAppDialog, payload as Function0<Unit>, view)
        }
    }
}
