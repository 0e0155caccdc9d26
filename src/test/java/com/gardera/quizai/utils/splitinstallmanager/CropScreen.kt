package com.gardera.quizai.utils.splitinstallmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import app.camera.BitmapCache
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.camera.PhotoCropFragment
import com.gardera.quizai.ui.home.HomeFragment
import host.AppHost
import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController

/** The user's part on the crop screen: a photographed page with one question on it, handed to the crop screen. */
object CropScreen {
    /** Where the question's ink lies on the 600 x 800 page. */
    val question = RectF(150f, 300f, 450f, 420f)

    fun launchHome(): ActivityController<MainActivity> {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val controller = AppHost.launch()
        val activity = controller.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })
        return controller
    }

    /** Hands the page to the crop screen as the gallery does and gives the box the screen settles on. */
    fun cropBox(activity: MainActivity): RectF {
        val page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        Canvas(page).apply {
            drawColor(Color.WHITE)
            drawRect(question, Paint().apply { color = Color.BLACK })
        }
        BitmapCache.cachedBitmap = page
        BitmapCache.job = Job().apply { complete() }
        val bundle = Bundle().apply {
            putBoolean("INPUT_PIC_CAMERA", false)
            putInt("INPUT_GET_DEGREE", 0)
        }
        activity.navController!!.navigate(R.id.action_home_fragment_to_photo_crop_fragment, Bundle().apply { putBundle("bundle", bundle) })
        fun crop() = activity.getCurrentFragment() as? PhotoCropFragment
        assertTrue(AppHost.runUntil { crop()?.binding?.commonPhotoTvOk?.isEnabled == true })
        return RectF(crop()!!.cropRect)
    }
}
