/*
 * Debug menu row that switches the ad debug flag and, on click, opens a dialog whose radio buttons
 * pick the stored ad platform id. Both the switch and the dialog write AppPreferences directly.
 * The handler passed in must be a DebugMenuHandler, which decides whether the click body runs at
 * all.
 */
package app.debug.nlog

import android.view.LayoutInflater
import android.view.View
import app.config.AppPreferences
import app.utils.findActivity
import com.gardera.quizai.R
import com.gardera.quizai.databinding.DialogDebugAdPlatformBinding
import com.gardera.quizai.lib_homework.tasks.StatisticsManagerInitializer
import com.gardera.quizai.views.LabelText
import com.gardera.quizai.views.StringTextValue
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog

class AdDebugItem : BaseDebugItem() {

    override val title: LabelText
        get() = adDebugTitle

    override val subtitle: LabelText
        get() = StringTextValue(StatisticsManagerInitializer.EMPTY_ARGS[0])

    override val checked: Boolean
        get() = AppPreferences.adsDebug

    override fun onItemClicked(view: View, handler: ItemHandler) {
        (handler as DebugMenuHandler).onItemClick(view, this) {
            val dialog = QuestionAiBaseDialog(view.findActivity())
            dialog.setTitle(adDebugTitle.resolve(view.resources))
            val binding = DialogDebugAdPlatformBinding
                .inflate(LayoutInflater.from(view.context))
            binding.setData(instance)
            // Ad platform ids as stored in the preferences
            when (AppPreferences.adsDebugPlatform) {
                // A stored id outside these six leaves every radio button unchecked.
                2 -> {
                    binding.Admob.isChecked = true
                }
                5 -> {
                    binding.AppLovin.isChecked = true
                }
                6 -> {
                    binding.Mintegral.isChecked = true
                }
                3 -> {
                    binding.Inmobi.isChecked = true
                }
                1 -> {
                    binding.Meta.isChecked = true
                }
                13 -> {
                    binding.Vungle.isChecked = true
                }
            }
            // The listener is installed after the preselection, so checking the stored button does
            // not write it back; each later change is saved as soon as it is made, before OK is
            // pressed.
            binding.radiogroup.setOnCheckedChangeListener { _, current ->
                if (current == R.id.Admob) {
                    AppPreferences.adsDebugPlatform = 2
                } else if (current == R.id.AppLovin) {
                    AppPreferences.adsDebugPlatform = 5
                } else if (current == R.id.Mintegral) {
                    AppPreferences.adsDebugPlatform = 6
                } else if (current == R.id.Inmobi) {
                    AppPreferences.adsDebugPlatform = 3
                } else if (current == R.id.Meta) {
                    AppPreferences.adsDebugPlatform = 1
                } else if (current == R.id.Vungle) {
                    AppPreferences.adsDebugPlatform = 13
                }
            }
            dialog.setView(binding.root)
            // OK stores nothing itself; it only tells the handler that the item changed.
            dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
                setText(android.R.string.ok)
                onClick { (handler as DebugMenuHandler).onItemUpdated(view, this@AdDebugItem) }
            }
            dialog.show()
        }
    }

    override fun onItemSwitched(view: View, handler: ItemHandler, checked: Boolean) {
        // Acts only when the switch differs from the stored flag, and negating then makes them
        // equal: stored false, switched on, becomes true.
        if (AppPreferences.adsDebug != checked) {
            AppPreferences.adsDebug = !AppPreferences.adsDebug
            // Refresh the bound subtitle and switch state
            instance.notifyPropertyChanged(4)
            instance.notifyPropertyChanged(2)
            (handler as DebugMenuHandler).onItemUpdated(view, this)
        }
    }

    companion object {

        /**
         * Shared instance that the debug menu lists and the dialog binds.
         */
        val instance = AdDebugItem()

        val adDebugTitle = StringTextValue("广告 debug 模式")
    }
}
