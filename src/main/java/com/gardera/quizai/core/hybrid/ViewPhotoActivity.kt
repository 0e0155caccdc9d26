/*
 * Full-screen viewer for a single image passed in the photo_data extra, with a button that saves
 * it to the gallery. onCreate shows a waiting dialog and then picks a loader by prefix: http URLs
 * and local paths load on an IO coroutine through showPhotoWithUrl, while data:image base64 is
 * decoded at once on the main thread. Every branch that loads an image dismisses the dialog and,
 * on success, stores the bitmap in currentBitmap, which the download button saves. A source of "2"
 * hides the button and blocks screenshots, and a single tap on the image closes the screen.
 */
package com.gardera.quizai.core.hybrid

import android.Manifest
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.gardera.quizai.R
import com.gardera.quizai.arch.UIActivity
import com.gardera.quizai.databinding.ActivityViewPhotoBinding
import com.gardera.quizai.utils.saveBitmapToGallery
import com.gardera.quizai.utils.PermissionRequester
import com.gardera.quizai.utils.ToastHelper
import com.dradenor.nlog.statistics.Statistics
import dialog.LoadingDialogHelper
import imagezoom.ImageZoomType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.EmptyHybridAction

class ViewPhotoActivity : UIActivity<ActivityViewPhotoBinding>(), View.OnClickListener {
    override val layoutResId: Int = R.layout.activity_view_photo

    /**
     * The ViewModel is created on first access. Its viewModelScope runs the image loads launched
     * from onCreate.
     */
    @JvmField
    val scopeLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[EmptyHybridAction::class.java]
    }

    val scope: EmptyHybridAction
        get() = scopeLazy.value as EmptyHybridAction

    override fun getViewModel(): EmptyHybridAction = scope

    /**
     * Stays null until a load succeeds. The download button passes whatever value it holds at
     * click time.
     */
    @JvmField
    var currentBitmap: Bitmap? = null  // 保存当前Bitmap

    /**
     * Read from the intent in onCreate. The value "2" switches the screen into its restricted
     * mode.
     */
    @JvmField
    var source: String = ""  // 保存 mSource

    @JvmField
    val loadingHelper = LoadingDialogHelper()

    companion object {
        const val  defaultIndex: Int = 0
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_download -> {
                // Captured when the button is clicked, so a click before loading finishes passes
                // null.
                val bitmap = currentBitmap
                // The result code is ignored. A denied permission calls it with 1.
                val onSaved: (Int) -> Unit = {}
                // Android 10 以下需要先申请存储权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveBitmapToGallery(this, bitmap, onSaved)
                } else {
                    PermissionRequester.requestPermissions(
                        this,
                        { saveBitmapToGallery(this, bitmap, onSaved) },
                        { onSaved(1) },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
                // Logged on every click, independent of whether the save succeeds.
                Statistics.onNlogStatEvent("GUB_076", "picturesource",source)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features and the theme are set before super.onCreate so they apply before the
        // content view is created.
        window.apply {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            addFlags(
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
        }
        setTheme(R.style.TransparentTheme)
        super.onCreate(savedInstanceState)
        initBinding()

        // 隐藏状态栏和导航栏
        WindowInsetsControllerCompat(window, window.decorView)
            .hide(WindowInsetsCompat.Type.statusBars())
        WindowInsetsControllerCompat(window, window.decorView)
            .hide(WindowInsetsCompat.Type.navigationBars())

        binding.btnDownload.setOnClickListener(this)
        binding.ivPhoto.setSingleTapListener {
            finish()
        }

        binding.ivPhoto.displayType = ImageZoomType.FIT_TO_SCREEN
        // Cancelling the waiting dialog finishes the screen, letting the user back out of a slow
        // or stuck load. A blank photoData matches no branch below, so the dialog stays until
        // cancelled.
        val cancelListener = DialogInterface.OnCancelListener { finish() }
        loadingHelper.showWaitingDialog(this, R.string.base_tips_in_progress, cancelListener)

        val photoData: String =
            this.intent.getStringExtra("photo_data") ?: ""
        source = this.intent.getStringExtra("source") ?: ""
        Log.e("ViewPhotoActivity", "onCreate: mSource ->${source}" )
        when {
            photoData.startsWith("http", true) -> {
                // 网络图片
                scope.viewModelScope.launch(Dispatchers.IO) {
                    showPhotoWithUrl(this@ViewPhotoActivity, photoData)
                }
            }

            photoData.startsWith("data:image") -> {
                // base64 图片
                val base64Data = photoData.split(",").let {
                    if (it.size > 1) it[1] else photoData
                }
                // Malformed base64 becomes null and takes the toast path.
                val decodedBytes = try {
                    Base64.decode(base64Data, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    Log.e("ViewPhotoActivity", "base64 decode error: ${e.message}")
                    null
                }
                if (decodedBytes != null) {
                    // Returns null when the bytes are not a decodable image, which leads to the
                    // toast below.
                    currentBitmap =
                        BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                    if (currentBitmap != null) {
                        Glide
                            .with(binding.ivPhoto)
                            .load(currentBitmap)
                            .disallowHardwareConfig()
                            .into(binding.ivPhoto)
                        // After a successful decode, the button is shown unless source is "2".
                        binding.btnDownload.visibility = if(source =="2") View.GONE else View.VISIBLE
                    } else {
                        ToastHelper.showDelayed(R.string.image_failed_to_load_image)
                    }
                    loadingHelper.dismissWaitingDialog()
                } else {
                    ToastHelper.showDelayed(R.string.image_failed_to_load_image)
                    loadingHelper.dismissWaitingDialog()

                }
            }

            photoData.isNotBlank() -> {
                // 本地图片
                val filePath = if (photoData.startsWith("file://")) {
                    photoData.replace("file://", "")
                } else {
                    photoData
                }

                scope.viewModelScope.launch(Dispatchers.IO) {
                    showPhotoWithUrl(this@ViewPhotoActivity, filePath)
                }
            }
        }
        // Shrinks the start drawable to 48 by 48 pixels. Index 0 is start in the relative order
        // start, top, end, bottom, and the other three are passed back unchanged.
        findViewById<Button>(R.id.btn_download).apply {
            val drawables = this.compoundDrawablesRelative
            val startDrawable = drawables[0] // 获取 drawableStart
            startDrawable.setBounds(0, 0, 48, 48) // 调整大小
            setCompoundDrawablesRelative(
                startDrawable,
                drawables[1],
                drawables[2],
                drawables[3]
            )
        }
        // Logged once for each time the screen is created.
        Statistics.onNlogStatEvent("GUB_075", "picturesource",source)
        // Runs after the loaders are launched, so it hides the button no matter which branch ran.
        if(source == "2"){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) // 禁止截屏
            Log.e("ViewPhotoActivity", "onCreate: button.visibility = View.GONE mSource ->${source}" )
            findViewById<Button>(R.id.btn_download).visibility = View.GONE
        }
    }

    /**
     * Called on Dispatchers.IO because submit().get() blocks the calling thread until Glide
     * finishes the load. photoData may be a URL or a file path. Any throwable becomes null, which
     * leads to the failure toast.
     */
    suspend fun showPhotoWithUrl(activity: ViewPhotoActivity, photoData: Any) {
        val bitmap = try {
            Glide.with(activity.binding.ivPhoto)
                .asBitmap()
                .load(photoData)
                .disallowHardwareConfig()
                .submit()
                .get()
        } catch (e: Throwable) {
            Log.e("ViewPhotoActivity", "showPhotoWithUrl error: ${e.message}")
            null
        }

        // Views are touched only on the main thread. The dialog is dismissed on both success and
        // failure.
        withContext(Dispatchers.Main) {
            if (bitmap != null) {
                Glide
                    .with(activity.binding.ivPhoto)
                    .load(bitmap)
                    .disallowHardwareConfig()
                    .into(activity.binding.ivPhoto)
                activity.currentBitmap = bitmap
            } else {
                ToastHelper.showDelayed(R.string.image_failed_to_load_image)
            }
            activity.loadingHelper.dismissWaitingDialog()
        }
    }
}
