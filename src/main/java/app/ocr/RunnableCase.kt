package app.ocr

import com.gardera.quizai.ui.ocr.OcrFragment

/** Deferred steps of the OCR page chosen by [id]; 1 leaves the page as a failed recognition does. */
class RunnableCase(private val fragment: OcrFragment, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            1 -> OcrFragment.prepareSubmenu(fragment)
        }
    }
}
