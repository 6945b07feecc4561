/*
 * Static helpers for null-safe equality, the Montgomery factor powers used by KemParameterSet, and
 * replacing a duplicate text span.
 */
package app.crypto.kem;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.google.android.gms.internal.ads.Wc0;
import com.google.android.gms.internal.ads.aQ_2;

public final class KemMiscUtils implements aQ_2 {
    public static boolean equalsNullSafe(Object a, Object b) {
        // Two nulls count as equal; otherwise a's equals decides.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Runs Montgomery reduction on 1 for a total of bits bits, 32 per loop pass and then the
     * remaining bits, so the result is congruent to 2^-bits modulo modulus but not always fully
     * reduced. inverse must be minus the inverse of modulus modulo 2^32.
     */
    public static int montgomeryPow(int modulus, int inverse, int bits) {
        int result = 1;
        for (; bits >= 32; bits -= 32) {
            result = (int) ((0xffffffffL & inverse * result) * modulus + result >>> 32);
        }
        // -1 >>> -bits keeps the low bits bits of the product, so the last step divides by 2^bits
        // instead of 2^32.
        return bits > 0 ? (int) ((0xffffffffL & (inverse * result & -1 >>> -bits)) * modulus + result >>> bits) : result;
    }

    public static void setUniqueSpan(SpannableStringBuilder s, Object span, int start, int end) {
        // Removes earlier spans of the same class that have exactly this range and exclusive
        // flags, so repeated calls leave one such span instead of stacking copies.
        for (Object o : s.getSpans(start, end, span.getClass())) {
            if (s.getSpanStart(o) == start && s.getSpanEnd(o) == end && s.getSpanFlags(o) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                s.removeSpan(o);
            }
        }
        s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void zza_3(Object o) {
        Wc0 wc0 = (Wc0) o;
    }
}
