/*
 * Combines two permission checkers and passes only when both report true.
 */
package device.capability;

import android.content.Context;

import app.router.RouterFacade;
import app.web.WebHelper;

public final class PermissionChecker implements PermissionCheck {
    public final static WebHelper firstChecker = new WebHelper();
    public final static RouterFacade secondChecker = new RouterFacade();

    @Override
    public final boolean hasPermissions(Context context, String ... perms) {
        // The && short-circuits, so the WebHelper check runs only after the RouterFacade check
        // returns true.
        return secondChecker.hasPermissions(context, perms) && firstChecker.hasPermissions(context, perms);
    }
}
