/*
 * Supplies an int value read from G4_2.b, cast to F4_2.
 */
package media.flags;

import suppliers.LocalContext;

import com.google.android.gms.internal.measurement.F4_2;
import com.google.android.gms.internal.measurement.G4_2;

public final class IntFlagSupplier implements MeasurementSupplier, LocalContext {
    @Override
    public Object get() {
        // The result of zzj is narrowed with an int cast, then boxed as an Integer.
        return Integer.valueOf((int) ((F4_2) G4_2.b.get()).zzj());
    }
}
