/*
 * Adapts a zzef object to the zzil interface by forwarding each call to one delegate method and
 * returning its result unchanged. It keeps no state of its own besides the delegate. The target
 * names do not match the interface names, so the pairing in each method body is the only record of
 * which call goes where.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

/**
 * Wraps {@link zzef} to implement {@link zzil}.
 */
public final class MeasurementDelegate implements zzil {

    /**
     * Every method below reads this field and nothing else; a null here fails on first use.
     */
    public final zzef delegate;

    public MeasurementDelegate(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String str) {
        return delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    @Override
    public final Object zzg(int i) {
        // Index-based lookups go to zzi, not a method named like the interface's.
        return delegate.zzi(i);
    }

    @Override
    public final String zzh() {
        return delegate.zzm();
    }

    @Override
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    public final String zzk() {
        return delegate.zzp();
    }

    @Override
    public final List zzm(String str, String str2) {
        return delegate.zzq(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return delegate.zzr(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        delegate.zzv(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        // zzq and zzs share the signature (String, String, Bundle) but go to zzw and zzz, so
        // swapping the bodies would still compile.
        delegate.zzw(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        delegate.zzx(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        delegate.zzz(str, str2, bundle);
    }

    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        // The four-argument form with a long goes to zzA, separate from the three-argument forms.
        delegate.zzA(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzhg zzhgVar) {
        // zzu and zzx both take a zzhg but forward to zzC and zzP, so the pairing matters.
        delegate.zzC(zzhgVar);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzE(bundle);
    }

    @Override
    public final void zzw(zzhf zzhfVar) {
        delegate.zzK(zzhfVar);
    }

    @Override
    public final void zzx(zzhg zzhgVar) {
        delegate.zzP(zzhgVar);
    }
}
