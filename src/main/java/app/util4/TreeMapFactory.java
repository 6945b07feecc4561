/*
 * Supplies a fresh empty TreeMap from create, a value read by casting O4_2.b's current content to
 * R4_2 from currentValue, and a static guard against negative numbers.
 */
package app.util4;

import ads.LocalContext;

import com.google.android.gms.internal.measurement.O4_2;
import com.google.android.gms.internal.measurement.R4_2;

import java.util.TreeMap;

import ui.ActionRowComposable;

public class TreeMapFactory implements LocalContext, ActionRowComposable {
    public static void requireNonNegative(long value, String label) {
        if (value < 0L) {
            // Zero is accepted; a value of -3 with label "size" gives "size (-3) must be >= 0".
            throw new IllegalArgumentException(label + " (" + value + ") must be >= 0");
        }
    }


    @Override
    public Object create() {
        return new TreeMap<>();
    }

    @Override
    public Object currentValue() {
        return ((R4_2) O4_2.b.get()).zzd();
    }
}
