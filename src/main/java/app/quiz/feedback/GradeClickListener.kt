/*
 * Handles a tap on one grade in the grade list: it saves the choice, informs the adapter and its
 * callback, and sends analytics events.
 */
package app.quiz.feedback

import android.view.View
import app.analytics.DeliverEvents
import app.config.AppPreferences
import app.core.ServiceLocator
import com.gardera.quizai.data.network.model.GradeItem
import com.gardera.quizai.views.GradeSelector
import com.tencent.mmkv.MMKV
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch
import android.os.Bundle

internal class GradeClickListener(
    private val grade: GradeItem,
    private val owner: GradeStageAdapter,
    private val index: Int,
) : View.OnClickListener {

    /**
     * The grade id is saved and the adapter callback runs before the list is redrawn, so the
     * callback already sees the new preference.
     */
    override fun onClick(v: View) {
        AppPreferences.hasShowSelectGradeDialog = true
        AppPreferences.selectGradeId = grade.id
        owner.callback.invoke()
        val gradeMMKV = MMKV.mmkvWithID(AppPreferences.guideTag)
        // Stores the tapped position, starting at 1, under the adapter's page key; index 0 is
        // saved as 1.
        gradeMMKV.encode(owner.page, index + 1)
        owner.selectedId = grade.id
        // Redraws the whole list so the old and new selections both update.
        owner.notifyDataSetChanged()
        // The same af_period event goes to three trackers, with the grade index from GradeSelector
        // as af_period_type.
        DeliverEvents.trackAppsFlyer("af_period", hashMapOf("af_period_type" to GradeSelector.getGradeIndex().toString()))
        DeliverEvents.trackFirebaseWithDefaults(
            "af_period",
            Bundle().apply { putString("af_period_type", GradeSelector.getGradeIndex().toString()) },
        )
        DeliverEvents.trackFacebookWithDefaults(
            "af_period",
            Bundle().apply { putString("af_period_type", GradeSelector.getGradeIndex().toString()) },
        )
        // Only grades 4000 and 5000 also send the af_period_college event.
        if (grade.id == 4000 || grade.id == 5000) {
            DeliverEvents.trackAppsFlyer("af_period_college", hashMapOf("af_period_type" to GradeSelector.getGradeIndex().toString()))
            DeliverEvents.trackFirebaseWithDefaults(
                "af_period_college",
                Bundle().apply { putString("af_period_type", GradeSelector.getGradeIndex().toString()) },
            )
            DeliverEvents.trackFacebookWithDefaults(
                "af_period_college",
                Bundle().apply { putString("af_period_type", GradeSelector.getGradeIndex().toString()) },
            )
        }
        // Maps the grade id to a code for the events; for example 4000 gives 2, and any id not
        // listed gives 4.
        val gradeCode = when (grade.id) {
            2000 -> 0
            3000 -> 1
            4000 -> 2
            5000 -> 3
            else -> 4
        }
        Statistics.onNlogStatEvent("I0C_004", "gradeclick", gradeCode.toString())
        Statistics.onNlogStatEvent("I66_022", "gradeclick", gradeCode.toString())
        // Reads the remote config text for the grade id inside the app scope, off the click call
        // stack.
        ServiceLocator.appScope.launch {
            val response = ServiceLocator.getRemoteConfig().textValue(grade.id)
            ServiceLocator.appScope.launch {
                response
            }
        }
    }
}
