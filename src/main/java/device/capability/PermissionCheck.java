/*
 * Contract for checking a set of permissions against a context.
 */
package device.capability;

import android.content.Context;

public interface PermissionCheck {

    boolean hasPermissions(Context context, String ... perms);
}
