/*
 * Shows each name from LanguageBottomSheetDialog.languageList as a row, highlights the current
 * target language, and on a tap stores that choice and closes the sheet. The count and every bind
 * read the shared object afresh, so rows always reflect its current state.
 */
package com.gardera.quizai.views.dialog

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R
import app.AppContext

class LanguageItemAdapter : RecyclerView.Adapter<LanguageItemViewHolder>() {

    /**
     * Taken from the first inflated row so that recycled rows once styled as selected can be put
     * back to the normal colors.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun getItemCount() = LanguageBottomSheetDialog.languageList.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageItemViewHolder {
        return LanguageItemViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_language_item, viewGroup, false)
        ).also { if (defaultTextColors == null) defaultTextColors = it.textView.textColors }
    }

    override fun onBindViewHolder(viewHolder: LanguageItemViewHolder, position: Int) {
        val language = LanguageBottomSheetDialog.languageList[position]

        viewHolder.textView.text = language
        // Saves the choice, closes the sheet, then rebinds all rows so the highlight moves to the
        // new language.
        viewHolder.item.setOnClickListener {
            LanguageBottomSheetDialog.setTranslateToLanguage(language)
            LanguageBottomSheetDialog.close()
            notifyDataSetChanged()
        }

        // Compares display names, so the stored preference must be a name from the same resource
        // list.
        if (language == LanguageBottomSheetDialog.currentTranslateToLanguage) {
            viewHolder.textView.typeface = Typeface.DEFAULT_BOLD
            viewHolder.selectedView.visibility = View.VISIBLE
            viewHolder.textView.setTextColor(AppContext.context.resources.getColor(R.color.color_light_primary_90, null))
        } else {
            viewHolder.textView.typeface = Typeface.DEFAULT
            viewHolder.selectedView.visibility = View.GONE
            defaultTextColors?.let { viewHolder.textView.setTextColor(it) }
        }
    }
}
