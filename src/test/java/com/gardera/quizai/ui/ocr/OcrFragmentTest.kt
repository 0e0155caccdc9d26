package com.gardera.quizai.ui.ocr

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.camera.ActionCropFragmentToOcrFragment
import app.config.AppPreferences
import com.dradenor.camera.entity.IntentTransmitBinder
import app.chat.MainChatFragment
import com.gardera.quizai.R
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import host.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A photographed question goes from the OCR screen to the local server, and its text on to the chat. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** The cropped photo of a question: here a QR code holding its text, as the JPEG the crop screen saves. */
    private fun photo(text: String, file: File): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.readBytes()
    }

    @Test
    fun recognisedQuestionGoesToTheChat() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })

        // What the crop screen hands on for a translate (205) picture: the bytes in a binder, and where it came from.
        val bytes = photo("12 * 7 = ?", File(activity.cacheDir, "crop_img.jpeg"))
        val bundle = Bundle().apply {
            putBundle("RESULT_DATA_BUNDLE", Bundle().apply {
                putBinder("RESULT_DATA_IMAGE_DATA", IntentTransmitBinder().also { it.byteArray = bytes })
            })
            putString("FROM", "camera")
            putInt("INPUT_SEARCH_TYPE", 205)
            putInt("FROM_WHICH_CAMERA", 0)
        }
        activity.navController!!.navigate(R.id.ocr_fragment, ActionCropFragmentToOcrFragment(bundle).arguments)
        assertTrue(AppHost.runUntil(2_000) { activity.getCurrentFragment() is OcrFragment })

        // Home opens its chat tab, and the chat asks the text the server read, under the server's OCR id.
        fun chatTab() = (activity.getCurrentFragment() as? HomeFragment)?.currentTabFragment as? MainChatFragment
        assertTrue(AppHost.runUntil { chatTab() != null })
        val chat = chatTab()!!.getViewModel()
        assertTrue(AppHost.runUntil {
            chat.messageManager.messageList.toList().any {
                it.ocrId.startsWith("ocr") && (it.content as? MessageContent.TextMessageContent)?.text == "12 * 7 = ?"
            }
        })
    }
}
