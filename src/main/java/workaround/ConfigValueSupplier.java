/*
 * ConfigSupplier whose get casts Y5_2.b.get() to b6_2 and returns its zzj, reading both afresh on
 * every call.
 */
package workaround;

import com.google.android.gms.internal.measurement.Y5_2;
import com.google.android.gms.internal.measurement.b6_2;

import app.ads3.ConfigSupplier;

public final class ConfigValueSupplier
        implements ConfigSupplier {

    @Override
    public Object get() {
            return ((b6_2) Y5_2.b.get()).zzj();
    }
}
