/*
 * Runs one of five jobs picked by the kind set at construction, each working on the payload
 * object. The jobs are a guarded home fetch, a player refresh with a visibility switch, a download
 * and version record for a native library, a guarded call with an n0_2 value, and, for any other
 * kind, rebuilding a TopicNumberIndicator's dot views to match its pager. The retry flag means
 * something different to each kind: it hides the player, marks the single library re-download as
 * used, is passed on with the n0_2 value, or forces the indicator's page listener to be replaced.
 * After a failed download, kind 2 posts the same instance again through AppInfo, so its retry
 * state carries over to the second run.
 */
package l4

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.apm.process.ApmUtils
import com.apm.insight.b_2
import com.apm.insight.g_2
import com.facebook.internal.n0_2
import com.facebook.internal.o0_2
import com.gardera.quizai.views.IndicatorPageListener
import com.gardera.quizai.views.TintableGradientDrawable
import com.gardera.quizai.views.TopicNumberIndicator
import app.fensatix.FensaTix
import download.Downloader
import fileio.ActivityHolder
import listener.ClickListener
import player.PlayerController
import scheduling.AppInfo
import selflib.LogUtils
import app.support.NavigationHelper
import java.io.File

/**
 * Runnable whose work is selected by [kind]; [payload] is the object the selected work runs on.
 */
class TaskRunnable : Runnable {
    /**
     * Fixed at construction; run() casts payload to a type chosen by this value, so a kind paired
     * with the wrong payload type throws ClassCastException when run.
     */
    val kind: Int
    val payload: Any?
    var retry = false

    /**
     * Defaults to the library download kind, with a fixed library name as payload and the one
     * retry not yet used.
     */
    constructor() {
        kind = 2
        payload = "apminsightb"
        retry = false
    }

    /**
     * usePager is stored as retry: for kind 1 true leaves the player hidden, and for the indicator
     * kind true replaces any attached page listener.
     */
    constructor(kind: Int, payload: Any?, usePager: Boolean) {
        this.kind = kind
        this.payload = payload
        retry = usePager
    }

    /**
     * Builds a kind 3 task that passes the given value and flag on unchanged.
     */
    constructor(key: n0_2, retry: Boolean) {
        kind = 3
        this.payload = key
        this.retry = retry
    }

    override fun run() {
        when (kind) {
            0 -> {
                val fetchTask = payload as HomeFetchTask
                // The fetch runs only when enabled, and any Exception it throws is swallowed so
                // this branch never throws out of run().
                if (fetchTask.isEnabled) {
                    try {
                        fetchTask.fetchHome()
                    } catch (e: Exception) {
                    }
                }
            }
            1 -> {
                val controller = payload as PlayerController
                controller.refresh()
                // Visibility is set after the refresh; retry true leaves the controller hidden and
                // false shows it.
                controller.visible = !retry
            }
            2 -> {
                var logTrack: String = "updateSoSuccess"
                // Load the recorded versions of the self-managed libraries once, dropping stray files
                if (LogUtils.selfLibVersions == null) {
                    LogUtils.selfLibVersions = HashMap()
                    // The scan below runs only while the map is still null, so the folder is read
                    // once per map and later runs reuse the loaded versions.
                    val file = File(g_2.a.filesDir, "/apminsight/selflib/")
                    val list = file.list()
                    if (list != null) {
                        for (name in list) {
                            if (name.endsWith(".ver")) {
                                // Strips the four-character .ver suffix so the map is keyed by
                                // library name, for example foo.ver becomes foo, and the file's
                                // text is stored as that library's version.
                                val substring = name.substring(0, name.length - 4)
                                try {
                                    LogUtils.selfLibVersions!![substring] = ActivityHolder.readText("${file.absolutePath}/${name}")
                                } catch (e: Throwable) {
                                    b_2.a.javaClass
                                    NavigationHelper.reportInnerError("NPTH_CATCH", e)
                                }
                            } else if (!name.endsWith(".so")) {
                                // Version files and .so files are kept, and every other entry in
                                // the folder is deleted.
                                ActivityHolder.delete(File(file, name))
                            }
                        }
                    }
                }
                // The payload string is the library name, used for the version lookup, the file
                // path and the download.
                val str = payload as String
                // Fetch the library again unless the expected version is recorded and present
                if ("1.4.9" != LogUtils.selfLibVersions!![str] || !File(LogUtils.getSoPath(str)).exists()) {
                    ApmUtils.logTrack("updateSo", str)
                    val file2 = File(LogUtils.getSoPath(str))
                    // Makes sure the folder exists and removes any old copy so the download writes
                    // a new file.
                    file2.parentFile.mkdirs()
                    if (file2.exists()) {
                        file2.delete()
                    }
                    g_2.g.isDebugMode()
                    var stringError: String? = null
                    try {
                        // A null result is treated as success; any other returned value, or a
                        // thrown error, sends control to the failure path below.
                        stringError = Downloader.download(
                            g_2.a,
                            payload as String,
                            file2
                        )
                    } catch (th: Throwable) {
                        // The thrown error's text becomes the error value, so the retry and
                        // failure handling below still runs.
                        stringError = th.toString()
                        ApmUtils.logTrack("updateSoError", str)
                        b_2.a.javaClass
                        NavigationHelper.reportInnerError("NPTH_CATCH", th)
                    }
                    if (stringError == null) {
                        // The version is recorded in memory first, so the rest of this process
                        // sees it even if writing the file fails.
                        LogUtils.selfLibVersions!![file2.name] = "1.4.9"
                        try {
                            val filesDir = g_2.a.filesDir
                            val file3 = File(
                                "${filesDir.toString()}/apminsight/selflib/",
                                "${payload as String}.ver"
                            )
                            // The version is written next to the library so that a later folder
                            // scan finds it; a write failure is ignored, and then only the
                            // in-memory record exists.
                            ActivityHolder.write(file3, "1.4.9", false)
                        } catch (e: Throwable) {
                        }
                    } else {
                        // Retry once after a delay before reporting failure
                        if (!retry) {
                            // Setting retry before reposting makes the second run take the failure
                            // branch instead of posting again; two failures in a row log
                            // updateSoPostRetry once, three seconds later updateSoFailed.
                            retry = true
                            ApmUtils.logTrack("updateSoPostRetry", str)
                            AppInfo.get().postDelayed(this, 3000L)
                            return
                        }
                        logTrack = "updateSoFailed"
                    }
                    // Logs updateSoSuccess, or updateSoFailed after the retry has been used;
                    // nothing is logged here while a retry is pending, because that path returns
                    // early.
                    ApmUtils.logTrack(logTrack, str)
                }
            }
            // Kind 3 does nothing once FensaTix has flagged this runnable. A throwable is
            // reported to FensaTix instead of escaping run().
            3 -> if (!FensaTix.isCrashed(this)) {
                try {
                    o0_2.b(payload as n0_2, retry)
                } catch (th2: Throwable) {
                    FensaTix.reportCrash(this, th2)
                }
            }
            else -> {
                // Work on the indicator is skipped when its host context is an Activity that is
                // finishing or destroyed; a context that is not an Activity passes both checks.
                val topicNumberIndicator = payload as TopicNumberIndicator
                var context = topicNumberIndicator.hostContext
                if (context !is Activity || (!(context as Activity?)!!.isFinishing)) {
                    context = topicNumberIndicator.hostContext
                    if (context !is Activity || (!context.isDestroyed)) {
                        // Add or remove dot views until they match the pager's page count
                        run adjustDotCount@{
                            // With no adapter the count adjustment is skipped, but layoutDots and
                            // the resizing loop below still run.
                            if (topicNumberIndicator.pager.adapter != null) {
                                if (topicNumberIndicator.dotViews.size < topicNumberIndicator.pager.adapter!!.count) {
                                    val count = topicNumberIndicator.pager.adapter!!.count - topicNumberIndicator.dotViews.size
                                    var i = topicNumberIndicator.dotViews.size
                                    val i2 = i
                                    // i starts at the current dot count and i2 keeps that start,
                                    // so exactly count views are added, with indices i2 to i2 +
                                    // count - 1; for example, 2 dots and an adapter count of 5 add
                                    // indices 2, 3 and 4.
                                    while (i2 + count > i) {
                                        val inflate = LayoutInflater.from(topicNumberIndicator.context).inflate(2131558853, topicNumberIndicator, false)
                                        val imageView = inflate.findViewById<ImageView>(2131362561)
                                        val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                                        // A positive dotWidth sets the width, otherwise the dot is
                                        // square at dotSize; the height is always dotSize.
                                        if (topicNumberIndicator.dotWidth > 0f) {
                                            layoutParams.width = topicNumberIndicator.dotWidth.toInt()
                                        } else {
                                            layoutParams.width = topicNumberIndicator.dotSize.toInt()
                                        }
                                        layoutParams.height = topicNumberIndicator.dotSize.toInt()
                                        val dotMarginInt = topicNumberIndicator.dotMargin.toInt()
                                        layoutParams.setMargins(dotMarginInt, 0, dotMarginInt, 0)
                                        imageView.layoutParams = layoutParams
                                        val shapeDrawable = TintableGradientDrawable()
                                        shapeDrawable.setCornerRadius(topicNumberIndicator.cornerRadius)
                                        // In edit mode the first dot gets the selected colour;
                                        // otherwise the dot at the pager's current item does.
                                        if (topicNumberIndicator.isInEditMode) {
                                            shapeDrawable.setColor(if (i == 0) topicNumberIndicator.selectedColor else topicNumberIndicator.unselectedColor)
                                        } else {
                                            shapeDrawable.setColor(if (topicNumberIndicator.pager.currentItem == i) topicNumberIndicator.selectedColor else topicNumberIndicator.unselectedColor)
                                        }
                                        imageView.background = shapeDrawable
                                        // The click listener gets this dot's index, so each
                                        // inflated view knows its position.
                                        inflate.setOnClickListener(ClickListener(topicNumberIndicator, i, 1))
                                        topicNumberIndicator.dotViews.add(imageView)
                                        val textView = inflate.findViewById<TextView>(2131363104)
                                        textView.setTextSize(2, topicNumberIndicator.textSize)
                                        textView.setTypeface(textView.getTypeface(), topicNumberIndicator.textStyle)
                                        // Index 0 gets the selected text colour. The last dot
                                        // added shows lastText when that is not empty; otherwise
                                        // each dot shows its one-based index, for example index 4
                                        // shows 5.
                                        if (i == 0) {
                                            textView.setTextColor(topicNumberIndicator.selectedTextColor)
                                            if (!TextUtils.isEmpty(topicNumberIndicator.lastText) && i == i2 + count - 1) {
                                                textView.setText(topicNumberIndicator.lastText)
                                            } else {
                                                textView.setText("1")
                                            }
                                        } else {
                                            textView.setTextColor(topicNumberIndicator.textColor)
                                            if (!TextUtils.isEmpty(topicNumberIndicator.lastText) && i == i2 + count - 1) {
                                                textView.setText(topicNumberIndicator.lastText)
                                            } else {
                                                textView.setText((i + 1).toString() + "")
                                            }
                                        }
                                        topicNumberIndicator.numberTexts.add(textView)
                                        val imageView2 = inflate.findViewById<ImageView>(2131362718)
                                        // Only index 0 starts with its check view selected; every
                                        // other check view is reset.
                                        if (i == 0) {
                                            topicNumberIndicator.setDotSelected(imageView2, i)
                                        } else {
                                            TopicNumberIndicator.resetDot(imageView2)
                                        }
                                        topicNumberIndicator.checkViews.add(imageView2)
                                        // dotViews, numberTexts and checkViews stay parallel to
                                        // the container's children, each gaining one entry per
                                        // inflated view.
                                        topicNumberIndicator.container.addView(inflate)
                                        i++
                                    }
                                }
                                // Extra dots are removed from the end of all three lists and of
                                // the container together, which keeps them aligned; 6 dots with 4
                                // pages removes two.
                                if (topicNumberIndicator.dotViews.size > topicNumberIndicator.pager.adapter!!.count) {
                                    val count2 = topicNumberIndicator.dotViews.size - topicNumberIndicator.pager.adapter!!.count
                                    for (i3 in 0 until count2) {
                                        topicNumberIndicator.dotViews.removeAt(topicNumberIndicator.dotViews.size - 1)
                                        topicNumberIndicator.numberTexts.removeAt(topicNumberIndicator.numberTexts.size - 1)
                                        topicNumberIndicator.checkViews.removeAt(topicNumberIndicator.checkViews.size - 1)
                                        topicNumberIndicator.container.removeViewAt(topicNumberIndicator.container.childCount - 1)
                                    }
                                }
                            }
                        }
                        topicNumberIndicator.layoutDots()
                        if (topicNumberIndicator.dotViews != null) {
                            // Each dot before the pager's current item is resized to dotWidth, or
                            // to dotSize when no positive width is set.
                            for (i4 in 0 until topicNumberIndicator.pager.currentItem) {
                                if (topicNumberIndicator.dotWidth <= 0.0f) {
                                    topicNumberIndicator.setDotSize(topicNumberIndicator.dotViews[i4], topicNumberIndicator.dotSize.toInt())
                                } else {
                                    topicNumberIndicator.setDotSize(topicNumberIndicator.dotViews[i4], topicNumberIndicator.dotWidth.toInt())
                                }
                            }
                        }
                        val booleanValue = retry
                        // The page listener is changed only when the pager has an adapter with at
                        // least one page.
                        if (topicNumberIndicator.pager != null && topicNumberIndicator.pager.adapter != null && topicNumberIndicator.pager.adapter!!.count > 0) {
                            // retry true detaches the old listener before attaching a new one, so
                            // only one stays attached; otherwise a listener is created only if
                            // none exists yet.
                            if (booleanValue) {
                                topicNumberIndicator.pager.removeOnPageChangeListener(topicNumberIndicator.pageListener)
                                topicNumberIndicator.pageListener = IndicatorPageListener(topicNumberIndicator)
                                topicNumberIndicator.pager.addOnPageChangeListener(topicNumberIndicator.pageListener)
                            } else if (topicNumberIndicator.pageListener == null) {
                                topicNumberIndicator.pageListener = IndicatorPageListener(topicNumberIndicator)
                                topicNumberIndicator.pager.addOnPageChangeListener(topicNumberIndicator.pageListener)
                            }
                            // Calls the listener once for the current item so it runs without
                            // waiting for the pager to scroll; the -1 and 0f arguments are passed
                            // as given.
                            topicNumberIndicator.pageListener!!.onPageScrolled(topicNumberIndicator.pager.currentItem, -1, 0f)
                        }
                    }
                }
            }
        }
    }
}
