/*
 * Mutable holder for crash-reporting state: settings, sampler, HTTP service, crash, jank and ANR
 * lists, pending keys, extra JSON, two time values, and flags for uploading, cold start,
 * foreground, offline, launch, debug and network. It has no behaviour; callers read and write the
 * fields directly.
 */
package crash;

import com.bytedance.services.apm.api.IHttpService;

import holder.SettingsHolder;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class CrashReportContext {

    public SettingsHolder settingsHolder;
    public Sampler sampler;
    public boolean uploadEnabled;
    public boolean coldStart;
    public IHttpService httpService;
    public List crashList;
    public boolean foreground;
    public Set pendingKeys;
    public boolean offlineMode;
    public JSONObject extraInfo;
    public List jankList;
    public boolean launchFinished;
    public long lastUploadTime;
    public boolean debugMode;
    public List anrList;
    public boolean networkAvailable;
    public long sessionStartTime;
}
