/*
 * Static helpers for sharing files and checking permissions: a FileProvider URI builder and three
 * permission checks, the last of which uses one shared WebHelper.
 */
package share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.host.HostWrapper;
import app.web.WebHelper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public abstract class ShareUtils  {

    public static final WebHelper helper;

    static {
        helper = new WebHelper();
    }

    public static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus ".file.path.share", so the manifest's
        // FileProvider must declare exactly that authority or getUriForFile fails.
        return FileProvider.getUriForFile( context, context.getPackageName() + ".file.path.share", file );
    }

    /**
     * Returns true at the first permission whose shouldShowRequestPermissionRationale2 is false,
     * and false for an empty list. Each element must be a String or the cast throws.
     */
    public static boolean anyPermissionDeniedList(HostWrapper host, List permissions) {
        Iterator iter = permissions.iterator();
        while (iter.hasNext()) {
            String perm = (String) iter.next();
            if (!host.shouldShowRequestPermissionRationale2(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does the same check as the list version over varargs; called with no arguments it returns
     * false.
     */
    public static boolean anyPermissionDeniedArray(HostWrapper host, String... permissions) {
        String[] perms = permissions;
        int i = 0;
        int max = perms.length;
        while (i < max) {
            String perm = perms[i];
            i++;
            if (!host.shouldShowRequestPermissionRationale2(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks each group with WebHelper.hasPermissions and returns false at the first group that
     * fails; with no groups it returns true.
     */
    public static boolean allGranted(Context context, String[]... permissionGroups) {
        String[][] permissionGroups2 = permissionGroups;
        int i = 0;
        int max = permissionGroups2.length;
        while (i < max) {
            String[] group = permissionGroups2[i];
            i++;
            if (!helper.hasPermissions(context, group)) {
                return false;
            }
        }
        return true;
    }
}
