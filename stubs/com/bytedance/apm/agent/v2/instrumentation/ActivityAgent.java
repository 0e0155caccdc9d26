// Stand-in for ByteDance APMInsight's ActivityAgent (com.bytedance.apm.agent.v2.instrumentation),
// which cannot be had here: the lifecycle trace points it receives are dropped.
package com.bytedance.apm.agent.v2.instrumentation;

public final class ActivityAgent {
    private ActivityAgent() {
    }

    public static void onTrace(String name, String phase, boolean start) {
    }
}
