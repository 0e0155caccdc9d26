/*
 * Exposes a TrustedWebActivityService through a binder stub registered under the trusted web
 * activity service descriptor. verifyCaller checks each incoming call against the service's u
 * field before the call is served.
 */
package navigation;

import aidl.TrustedServiceStub;

import android.os.Binder;

import androidx.browser.trusted.TrustedWebActivityService;

public final class TrustedWebActivityBinder extends TrustedServiceStub {
    public final TrustedWebActivityService service;

    public TrustedWebActivityBinder(TrustedWebActivityService service) {
        super();
        this.service = service;
        // Registering the descriptor lets a same-process query for that interface return this
        // object directly.
        this.attachInterface(this, "android.support.customtabs.trusted.ITrustedWebActivityService");
    }

    public final void verifyCaller() {
        TrustedWebActivityService service = this.service;
        int status = service.u;
        if(status == -1) {
            service.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            this.service.b();
            throw null;
        }

        // Any calling uid that differs from the stored one is rejected with a SecurityException.
        if(status != Binder.getCallingUid()) {
            throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
        }
    }
}
