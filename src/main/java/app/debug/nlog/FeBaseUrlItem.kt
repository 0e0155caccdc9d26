/*
 * Debug dialog item that edits the FE page base URL kept in AppPreferences and shows the stored
 * URL as its subtitle.
 */
package app.debug.nlog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.AppPreferences
import com.gardera.quizai.databinding.DialogDebugFeBaseUrlBinding
import com.gardera.quizai.views.LabelText
import com.gardera.quizai.views.StringTextValue

class FeBaseUrlItem(type: Int) : DebugSettingItem(type) {

    /**
     * Reads the companion's currentBaseUrl, which is set once from the preference when the
     * companion loads; the setter writes the preference and redraws the subtitle.
     */
    override var value: Any?
        get() = currentBaseUrl
        set(newValue) {
            val baseUrl = newValue as String
            AppPreferences.fePageBaseUrl = baseUrl
            // Refresh the bound subtitle
            notifyPropertyChanged(4)
        }

    override val title: LabelText
        get() = Companion.title

    override val subtitle: LabelText
        get() = StringTextValue(AppPreferences.fePageBaseUrl)

    /**
     * Never null, so OK always stores the current text and closes the dialog.
     */
    override fun getEnteredValue(): String {
        return currentBaseUrl
    }

    override fun createDialogView(context: Context): View {
        val binding = DialogDebugFeBaseUrlBinding.inflate(LayoutInflater.from(context))
        binding.setData(this)
        return binding.root
    }

    companion object {
        val instance = FeBaseUrlItem(DebugSettingItem.TYPE_ITEM)

        val title = StringTextValue("FE BaseUrl")

        var currentBaseUrl: String = AppPreferences.fePageBaseUrl
    }
}
