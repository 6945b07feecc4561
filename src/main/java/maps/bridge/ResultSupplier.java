/*
 * Holds one object and returns it from zza cast to Wg0, so a value of another type fails there;
 * MapCallbacks keeps the UI settings in one.
 */
package maps.bridge;

import com.google.android.gms.internal.ads.Wg0;
import com.google.android.gms.internal.ads.oY;

public final class ResultSupplier implements oY {
    public final Object value;

    public ResultSupplier(Object obj) {
        this.value = obj;
    }

    @Override // com.google.android.gms.internal.ads.oY
    public final Object zza() {
        return (Wg0) this.value;
    }
}
