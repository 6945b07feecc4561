/*
 * Adapts one stored object to two interfaces. As a form-load success listener, it treats ref as an
 * AtomicReference and stores the form there. As tt_2, it treats ref as ZS, returns its a.zzh()
 * result and rewraps any Throwable as zzfho.
 */
package app.ads.webview;

import adclient.ParcelableResult;

import com.google.android.gms.internal.ads.ZS;
import com.google.android.gms.internal.ads.tt_2;
import com.google.android.gms.internal.ads.zzfho;

import java.util.concurrent.atomic.AtomicReference;

import ump.Form;
import ump.FormLoadSuccessListener;

public final class FutureCallbackAdapter implements FormLoadSuccessListener, tt_2 {
    public final Object ref;

    public FutureCallbackAdapter(Object ref) {
        this.ref = ref;
    }

    @Override
    public void onFormLoadSuccess(Form form) {
        ((AtomicReference) this.ref).set(form);
    }

    @Override
    public ParcelableResult zza() throws zzfho {
        ZS future = (ZS) this.ref;
        future.getClass();

        try {
            return future.a.zzh();
        } catch (Throwable throwable) {
            throw new zzfho(throwable);
        }
    }
}
