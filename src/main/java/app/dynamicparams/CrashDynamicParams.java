/*
 * Gives the crash monitor the same user id (from UserManager) and device id
 * (DeviceIdHelper.getAdid()) that AppDynamicParams reports.
 */
package app.dynamicparams;

import com.apm.insight.MonitorCrash;
import com.gardera.quizai.utils.DeviceIdHelper;

import app.user.UserManager;

public final class CrashDynamicParams implements MonitorCrash.Config.IDynamicParams {
    @Override
    public String getUserId() {
        return UserManager.INSTANCE.getUserId();
    }

    @Override
    public String getDid() {
        return DeviceIdHelper.getAdid();
    }
}
