/*
 * Saves a non-empty ANR JSON report to a file named from the crash time. When the event asks for
 * direct upload and uploads are not stopped, it posts the report with process files attached and
 * deletes the file once the upload succeeds. The same two fields also back createRequest, which
 * builds a ReasonEvent, and buildStorageConfig, which builds a directory-based StorageConfig.
 */
package crash;

import anr.AnrEvent;

import callback.JsonCallback;

import com.apm.insight.CrashType;
import com.apm.insight.Npth;
import com.apm.insight.g_2;

import config.And;
import config.ProcessInfo;

import dialog.DialogBuilder2;

import fileutil.ActivityHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import process.StatusBarCache;

import reason.Reason;
import reason.ReasonEvent;

import records.ViewBindings;

import report.MergeGuestContinuation;
import report.UploadClient;

import storage.StorageLocation;

import store.StorageConfig;

import app.apm.process.ApmUtils;

// The meaning of source depends on the constructor used; each method casts it to the type it needs
public class AnrReportUploader implements JsonCallback {
    public Object source;
    /**
     * In handle this is the ANR time used for the file name and trace lookup; elsewhere it serves
     * as the event time or task ID.
     */
    public long crashTime;

    public AnrReportUploader(Object source, long crashTime) {
        this.source = source;
        this.crashTime = crashTime;
    }

    @Override
    public final void handle(JSONObject anrInfo) {
        MergeGuestContinuation merger = MergeGuestContinuation.getInstance();
        long crashTime = this.crashTime;
        boolean uploadDirectly = ((AnrEvent) this.source).uploadDirectly;
        // An empty JSON object writes and uploads nothing.
        if (anrInfo.length() > 0) {
            try {
                String url = g_2.g.getJavaCrashUploadUrl();
                int i = 0;
                File file = new File(ActivityHolder.getAnrDir(merger.context), g_2.c(crashTime, CrashType.ANR, false, false));
                // The report is written before any upload, so it stays on disk when the upload is
                // skipped, fails or throws.
                ActivityHolder.writeReport(file, file.getName(), url, anrInfo);
                if (uploadDirectly && !Npth.isStopUpload()) {
                    anrInfo.put("upload_scene", "direct");
                    anrInfo.put("crash_uuid", file.getName());
                    File[] files;
                    // When the setting is 1, the array holds each traced process plus two fixed
                    // files. The current process is skipped, leaving a null slot: with 3 traces,
                    // one of them current, length is 5, slots 0–1 are filled and slot 2 is null.
                    if (And.getInt("custom_event_settings", "npth_simple_setting", "enable_anr_all_process_trace") == 1) {
                        HashMap traces = ApmUtils.loadAnrTraces(crashTime);
                        files = new File[traces.size() + 2];
                        for (Map.Entry entry : (Set<Map.Entry>) traces.entrySet()) {
                            if (((String) entry.getKey()).equals(StatusBarCache.currentProcessName())) {
                                continue;
                            }
                            files[i] = ActivityHolder.getProcessFile(merger.context, ((ProcessInfo) entry.getValue()).processName);
                            i++;
                        }
                    } else {
                        files = new File[2];
                    }
                    // The last two slots always hold the process file and the track directory;
                    // with the setting off they are the only files.
                    files[files.length - 1] = ActivityHolder.getProcessFile(merger.context, g_2.g());
                    files[files.length - 2] = ApmUtils.getProcessTrackDir(crashTime);
                    if (UploadClient.upload(url, anrInfo.toString(), files).isSuccess()) {
                        ActivityHolder.delete(file);
                        // The crash marker is deleted only when no crash has been recorded, so a
                        // pending crash keeps it.
                        if (!Npth.hasCrash()) {
                            ActivityHolder.delete(ActivityHolder.getCrashMarkerFile(g_2.a));
                        }
                        ViewBindings.recordUpload(ActivityHolder.getAnrTempFile(g_2.a), CrashType.ANR, file.getName());
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Maps the config's timeout into crashTime and its uploader into source.
     */
    public AnrReportUploader(CrashConfig crashConfig) {
        this.crashTime = crashConfig.timeoutMillis;
        this.source = crashConfig.uploader;
    }

    public final ReasonEvent createRequest() {
        return new ReasonEvent(this.crashTime, (Reason) this.source);
    }

    /**
     * Returns null when the location has no directory or it cannot be created; otherwise the
     * config carries the directory and crashTime as taskId.
     */
    public final StorageConfig buildStorageConfig() {
        File dir = ((StorageLocation) this.source).getDirectory();
        if (dir == null) {
            return null;
        }
        // mkdirs returns false for an existing directory, hence the second check.
        if (dir.mkdirs() || (dir.exists() && dir.isDirectory())) {
            long taskId = this.crashTime;
            StorageConfig cfg = new StorageConfig(0);
            DialogBuilder2 outputHandler = new DialogBuilder2(22);
            cfg.outputHandler = outputHandler;
            cfg.directory = dir;
            cfg.taskId = taskId;
            DialogBuilder2 resultFactory = new DialogBuilder2(24);
            cfg.resultFactory = resultFactory;
            return cfg;
        } else {
            return null;
        }
    }

    /**
     * Pairs time zero with the unknown reason for createRequest.
     */
    public AnrReportUploader() {
        this.crashTime = 0L;
        this.source = Reason.REASON_UNKNOWN;
    }
}
