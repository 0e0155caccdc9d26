/*
 * Reacts to refresh callbacks by dispatching a new ApmSession built from the stored session's
 * insight, data URL, tag and key; onReady does nothing.
 */
package app.apm;

import com.bytedance.apm.insight.ApmInsight;

import org.json.JSONObject;

import listener.ReadyListener;
import flags.RuntimeFlags;
import dispatch.TaskDispatcher;

public final class ReadyRefreshListener implements ReadyListener {
    public final ApmSession session;

    public ReadyRefreshListener(ApmSession apmSession) {
        this.session = apmSession;
    }

    @Override
    public final void onReady() {}

    @Override
    public final void onRefresh(JSONObject json, boolean refreshed) {
        // Dispatch happens only while ApmInsight.b is false and RuntimeFlags.enabled is true; the
        // json and refreshed arguments are not read.
        if (!ApmInsight.b && RuntimeFlags.enabled) {
            ApmSession apmSession = this.session;
            ApmInsight apmInsight = apmSession.insight;
            TaskDispatcher.instance.dispatch(new ApmSession(apmInsight, apmSession.dataUrl, apmSession.dataTag, apmSession.dataKey));
            ApmInsight.a(true);
        }
    }
}
