/*
 * Gives level threshold checks and, as a LocalContext, returns whatever zza() yields on the value
 * held in y5_2.b.
 */
package measurement

import app.ads3.LocalContext
import com.google.android.gms.internal.measurement.x5_2
import com.google.android.gms.internal.measurement.y5_2

class FlagProvider : LocalContext {
    companion object {
        @JvmStatic
        fun isAtLeastLevel1(level: Int) = level >= 1

        @JvmStatic
        fun isAtLeastLevel2(level: Int) = level >= 2
    }

    override fun zza(): Any? {
        // The cast throws if the held value is not an x5_2.
        return (y5_2.b.get() as x5_2).zza()
    }
}
