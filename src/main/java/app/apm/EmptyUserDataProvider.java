/*
 * Supplies no extra user data for crash reports: getUserData returns null for every crash type.
 */
package app.apm;

import com.apm.insight.AttachUserData;
import com.apm.insight.CrashType;

import java.util.Map;

public final class EmptyUserDataProvider implements AttachUserData {
    @Override
    public final Map getUserData(CrashType crashType) {
        return null;
    }
}
