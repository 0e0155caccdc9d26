/*
 * Runnable that runs one of the jobs numbered 0 to 15, or a default one, chosen by the code n
 * fixed at construction and working on the objects in v and u. The two constructors fill the same
 * fields but take arguments in different orders, (n, v, u) and (u, v, n), so callers must match
 * the one they use. Case 6 posts a new case-5 runnable to the UI thread with itself in v. Case 15
 * may hand itself back to a dispatcher after storing the next task in u, which is why u is not
 * final.
 */
package com.android.volley;

import android.content.Context;
import android.os.Bundle;
import android.os.FileObserver;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.facebook.login.widget.LoginButton;
import com.syronix.camel.ZybCameraView;
import com.dradenor.tp.ThreadUtils;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import callbacks.CallbackInvoker;
import app.camera.callbacks.PictureProcessor;
import core.Resumable;
import core.ResumableImpl;
import core.TaskDispatcher;
import coroutine.ContinuationSupport;
import app.fensatix.FensaTix;
import handlers.ValueHandler;
import install.InstallStateNotifier;
import observer.PathWatcher;
import queue.TaskQueue;
import scheduling.BatchDispatcher;
import splitcompat.SplitStorage;
import statusbar.StatusBarCache;
import app.stream.ListenerState;
import support.InstallRequest;
import support.InstallService;
import app.config3.PreviewFrame;
import app.config3.RandomUtil;
import support.StateRegistry;
import task.PendingTask;
import coroutines.internal.UiRunnable;

public final class g_2 implements Runnable {
    public final int n;
    public Object u;
    public final Object v;

    public g_2(int i, Object obj, Object obj2) {
        this.n = i;
        this.v = obj;
        this.u = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.n) {
            // Case 0, posted by the cache dispatcher h_2, puts request u back on v's network
            // queue; an interrupt drops the request without retrying.
            case 0:
                try {
                    ((h_2) this.v).u.put((u_2) this.u);
                    return;
                } catch (InterruptedException unused) {
                    return;
                }
            case 1:
                CallbackInvoker.invoke(this.u, (ValueHandler) this.v);
                return;
            case 2:
                // Case 2 acts only when StatusBarCache reports enabled. It stops the stored
                // observer before a new PathWatcher on path u replaces it, so the old one no
                // longer watches.
                if (StatusBarCache.isEnabled(com.apm.insight.g_2.a)) {
                    String path = (String) this.u;
                    com.apm.insight.d_2 source = (com.apm.insight.d_2) this.v;
                    FileObserver fileObserver = StatusBarCache.observer;
                    if (fileObserver != null) {
                        fileObserver.stopWatching();
                    }
                    PathWatcher watcher = new PathWatcher(path, source, path);
                    StatusBarCache.observer = watcher;
                    watcher.startWatching();
                    return;
                }
                return;
            case 3:
                // Priority 10 is Android's background thread priority; it is applied to the
                // current thread before task u runs.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.u).run();
                return;
            case 4:
                // Any exception from the monitoring call is swallowed.
                try {
                    ((WebViewMonitorHelper) this.v).a((WebView) this.u, true);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 5:
                // Case 5 is run on the UI thread by case 6. Here v is that case-6 runnable, whose
                // own v is the login button, and u is the settings it fetched. A runnable that
                // FensaTix reports as crashed does nothing, and throwables go to
                // FensaTix.reportCrash instead of propagating.
                if (FensaTix.isCrashed(this)) {
                    return;
                }
                try {
                    LoginButton loginButton = (LoginButton) ((g_2) this.v).v;
                    com.facebook.internal.d0_2 settings = (com.facebook.internal.d0_2) this.u;
                    int i = LoginButton.Q;
                    loginButton.getClass();
                    if (FensaTix.isCrashed(loginButton) || settings == null) {
                        return;
                    }
                    try {
                        // The button updates only when settings flag c is set and the button is
                        // visible (0 is View.VISIBLE); null settings end the job.
                        if (settings.c && loginButton.getVisibility() == 0) {
                            loginButton.f(settings.b);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        FensaTix.reportCrash(loginButton, th);
                        return;
                    }
                } catch (Throwable th2) {
                    FensaTix.reportCrash(this, th2);
                    return;
                }
            case 6:
                if (FensaTix.isCrashed(this)) {
                    return;
                }
                try {
                    // Looks up settings for string u through f0_2.f, then posts case 5 to the
                    // activity's UI thread, where view changes must happen.
                    com.facebook.internal.d0_2 settings = com.facebook.internal.f0_2.f((String) this.u, false);
                    LoginButton loginButton2 = (LoginButton) this.v;
                    int i2 = LoginButton.Q;
                    loginButton2.getActivity().runOnUiThread(new g_2(5, this, settings));
                    return;
                } catch (Throwable th3) {
                    FensaTix.reportCrash(this, th3);
                    return;
                }
            case 7:
                try {
                    ((SplitStorage) this.v).removeInstalled((Set) this.u);
                    return;
                } catch (Exception e) {
                    // A failure is logged under the SplitCompat tag and otherwise ignored.
                    Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
                    return;
                }
            case 8:
                InstallStateNotifier notifier = (InstallStateNotifier) this.u;
                PreviewFrame previewFrame = (PreviewFrame) this.v;
                // Both listener groups receive the same frame, the primary group first.
                notifier.listeners.onStateUpdate(previewFrame);
                notifier.secondaryListeners.onStateUpdate(previewFrame);
                return;
            case 9:
                // Case 9 reports a synthetic status for request u: session 0, status 5, error 0
                // and zero bytes. The module and language lists are copied only when non-empty, so
                // empty ones leave their keys out of the bundle.
                StateRegistry registry = ((InstallService) this.v).registry;
                InstallRequest request = (InstallRequest) this.u;
                ArrayList arrayList = request.moduleNames;
                ArrayList languages = InstallService.toLanguageList(request.languages);
                Bundle bundle = new Bundle();
                bundle.putInt("session_id", 0);
                bundle.putInt("status", 5);
                bundle.putInt("error_code", 0);
                if (!arrayList.isEmpty()) {
                    bundle.putStringArrayList("module_names", new ArrayList<>(arrayList));
                }
                if (!languages.isEmpty()) {
                    bundle.putStringArrayList("languages", new ArrayList<>(languages));
                }
                bundle.putLong("total_bytes_to_download", 0L);
                bundle.putLong("bytes_downloaded", 0L);
                registry.notifyUpdate(PreviewFrame.fromBundle(bundle));
                return;
            case 10:
                TaskQueue.runTask((TaskQueue) this.v, (PendingTask) this.u);
                return;
            case 11:
                androidx.activity.f_2.q(this.u);
                return;
            case 12:
                PictureProcessor pictureProcessor = (PictureProcessor) this.v;
                pictureProcessor.cameraView.captureState.begin();
                ZybCameraView zybCameraView = pictureProcessor.cameraView;
                ListenerState state = RandomUtil.processImage(zybCameraView.pictureConfig, (byte[]) this.u);
                // A state that is not closed holds an error text in value, which is reported with
                // code 3. A closed state posts the bytes to the UI thread through UiRunnable job 6
                // and marks the capture as succeeded; either way, captureState.end follows begin.
                if (!state.closed) {
                    pictureProcessor.reportError(3, (String) state.value);
                } else {
                    ThreadUtils.runOnUiThread(new UiRunnable(6, this, (byte[]) this.u));
                    zybCameraView.captureState.setSucceeded(true);
                }
                zybCameraView.captureState.end();
                return;
            // Case 13 toggles the soft keyboard; flag 2 is InputMethodManager.SHOW_FORCED.
            case 13:
                ((InputMethodManager) ((Context) this.u).getSystemService("input_method")).toggleSoftInput(2, 0);
                return;
            case 14:
                // Case 14 resumes the waiting resumable v on dispatcher u, with Unit as its value.
                Resumable resumable = (Resumable) this.v;
                TaskDispatcher dispatcher = (TaskDispatcher) this.u;
                Unit unit = Unit.INSTANCE;
                ((ResumableImpl) resumable).resumeOn(dispatcher, unit);
                return;
            case 15:
                // Case 15 runs task u, then keeps taking tasks from the batch dispatcher v on this
                // thread. A task that throws goes to RandomUtil.handleException, and the loop goes
                // on.
                int count = 0;
                while (true) {
                    try {
                        ((Runnable) this.u).run();
                    } catch (Throwable th4) {
                        RandomUtil.handleException(kotlin.coroutines.k_2.n, th4);
                    }
                    BatchDispatcher batchDispatcher = (BatchDispatcher) this.v;
                    Runnable next = batchDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    // Storing the next task in u lets a re-dispatched run of this object start
                    // from that task.
                    this.u = next;
                    count++;
                    // count is never reset, so the first 15 follow-up tasks run unchecked; once
                    // the 16th is fetched, and for every task after it, the dispatcher is asked
                    // whether to take over.
                    if (count < 16) {
                        continue;
                    } else {
                        // After a batch of tasks, yield to the underlying dispatcher when it asks for it
                        TaskDispatcher taskDispatcher = batchDispatcher.dispatcher;
                        if (taskDispatcher.isDispatchNeeded(batchDispatcher)) {
                            // Returning right after the dispatch keeps the task in u from running
                            // both here and in the new run.
                            taskDispatcher.dispatch(batchDispatcher, this);
                            return;
                        }
                    }
                }
            default:
                // The default job resumes continuation u, after interception, with the failure
                // value that xm.q_2.a builds from exception v.
                Continuation continuation = ContinuationSupport.intercepted((Continuation) this.u);
                Exception exc = (Exception) this.v;
                xm.o_2.a_2 companion = xm.o_2.u;
                continuation.resumeWith(xm.q_2.a(exc));
                return;
        }
    }

    public g_2(Object obj, Object obj2, int i) {
        this.n = i;
        this.u = obj;
        this.v = obj2;
    }
}
