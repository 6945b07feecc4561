/*
 * Process-wide holder for the region preferences, which ActivityBase fills lazily. It also
 * supplies a measurement value cut to Int.
 */
package app.locale2

import app.ads3.ConfigSupplier
import app.region.RegionPreferences
import com.google.android.gms.internal.measurement.MeasurementFlags
import com.google.android.gms.internal.measurement.MeasurementFlagsProvider

object LocaleHolder : ConfigSupplier {
    var prefs: RegionPreferences? = null

    override fun get(): Any {
        return (MeasurementFlagsProvider.supplier.get() as MeasurementFlags).longValue().toInt()
    }
}
