/*
 * Supplies identifiers to the monitoring library: the user id comes from UserManager, both
 * device-id getters return DeviceIdHelper.getAdid(), and the session id and AB version are empty
 * strings.
 */
package app.dynamicparams;

import com.bytedance.apm.insight.IDynamicParams;
import com.gardera.quizai.utils.DeviceIdHelper;

import app.user.UserManager;

public final class AppDynamicParams extends IDynamicParams {

    @Override
    public String getSsid() {
        return "";
    }

    @Override
    public String getUserId() {
        return UserManager.INSTANCE.getUserId();
    }

    @Override
    public String getDid() {
        return DeviceIdHelper.getAdid();
    }

    @Override
    public String getUserUniqueID() {
        return DeviceIdHelper.getAdid();
    }

    @Override
    public String getAbSdkVersion() {
        return "";
    }

}
