/*
 * Task object whose params field serves two interfaces: through zzb it sends params, cast to a
 * Map, to the given object under the name sendMessageToNativeJs, and through the oY zza it treats
 * params as a Context and returns fh0.a's result.
 */
package maps.bridge;

import android.content.Context;

import com.google.android.gms.internal.ads.W00;
import com.google.android.gms.internal.ads.fh0;
import com.google.android.gms.internal.ads.oY;
import com.google.android.gms.internal.ads.zo_2;

import java.util.Map;

public final class JsMessageTask implements W00, oY {
    public final Object params;

    public JsMessageTask(Object obj) {
        this.params = obj;
    }

    /**
     * Does nothing with the Throwable it receives.
     */
    @Override // com.google.android.gms.internal.ads.W00
    public final void zza(Throwable th) {
    }

    @Override // com.google.android.gms.internal.ads.W00
    public final void zzb(Object obj) {
        ((zo_2) obj).i("sendMessageToNativeJs", (Map) this.params);
    }

    @Override // com.google.android.gms.internal.ads.oY
    public final Object zza() {
        return fh0.a((Context) this.params);
    }
}
