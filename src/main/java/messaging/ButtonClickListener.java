/*
 * Dialog click handler whose behavior is chosen by kind. Kind 0 forwards button clicks to a
 * ButtonClickCallback, and any other kind logs a session out and turns off express login. target
 * is cast to whatever type the kind expects, so the constructor arguments must match the kind.
 */
package messaging;

import android.content.DialogInterface;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.z_2;
import com.facebook.o0_2;

import deviceid.DeviceIdProvider;

import java.util.Date;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object target;

    public ButtonClickListener(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // -1 is the positive button, reported as the left click; -2, the negative one, is
                // reported as the right click; other buttons are ignored, and so is a null
                // callback.
                if (-1 == i) {
                    ButtonClickCallback callback = (ButtonClickCallback) target;
                    if (callback != null) {
                        callback.OnLeftButtonClick();
                        return;
                    }
                    return;
                } else if (-2 == i) {
                    ButtonClickCallback callback2 = (ButtonClickCallback) target;
                    if (callback2 != null) {
                        callback2.OnRightButtonClick();
                        return;
                    }
                    return;
                } else {
                    return;
                }

            default:
                // target must be a z_2 here, or the cast throws ClassCastException.
                z_2 login = (z_2) target;
                Date date = AccessToken.E;
                com.facebook.g_2.f.v().d(null, true);
                DeviceIdProvider.setCurrentAuthenticationToken(null);
                String posturi = Profile.A;
                o0_2.d.w().a(null, true);
                // The flag is stored as false in the target's preferences; apply() writes it
                // asynchronously.
                login.c.edit().putBoolean("express_login_allowed", false).apply();
        }
    }
}
