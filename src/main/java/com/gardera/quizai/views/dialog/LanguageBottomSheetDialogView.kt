/*
 * Inflates the language sheet layout, fills its list with a LanguageItemAdapter, scrolls to the
 * selected language, and makes the close icon dismiss the shared sheet.
 */
package com.gardera.quizai.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R

class LanguageBottomSheetDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.layout_language_bottom_sheet_dialog_view, this)

        val rvList = findViewById<RecyclerView>(R.id.language_dialog_list)
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = LanguageItemAdapter()
        // The index comes from the same system-first languageList the adapter renders, so the
        // position matches the highlighted row.
        rvList.scrollToPosition(LanguageBottomSheetDialog.languageList.indexOf(LanguageBottomSheetDialog.currentTranslateToLanguage))

        findViewById<ImageView>(R.id.language_dialog_close).setOnClickListener {
            LanguageBottomSheetDialog.close()
        }
    }
}
