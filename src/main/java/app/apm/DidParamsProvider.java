/*
 * Supplies crash-monitoring identifiers from a DynamicConfig: the device id comes from its
 * dynamicParams, and no user id is given.
 */
package app.apm;

import android.text.TextUtils;

import com.apm.insight.MonitorCrash;
import com.bytedance.apm.insight.IDynamicParams;

public final class DidParamsProvider implements MonitorCrash.Config.IDynamicParams {
    public final DynamicConfig config;

    public DidParamsProvider(DynamicConfig dynamicConfig) {
        this.config = dynamicConfig;
    }

    @Override
    public final String getDid() {
        DynamicConfig dynamicConfig = this.config;
        // Null dynamicParams or an empty id both yield null; otherwise getDid is read again for
        // the result.
        IDynamicParams dynamicParams = dynamicConfig.dynamicParams;
        if (dynamicParams != null && !TextUtils.isEmpty(dynamicParams.getDid())) {
            return dynamicConfig.dynamicParams.getDid();
        }
        return null;
    }

    @Override
    public final String getUserId() {
        return null;
    }
}
