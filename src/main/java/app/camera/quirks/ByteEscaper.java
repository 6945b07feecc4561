/*
 * Collects three independent helpers that share no state. One static routine escapes a byte
 * sequence into printable text. Another turns indexed timestamps with non-empty groups into
 * records that carry a duration. The third is a key-factory lookup that takes an optional
 * provider.
 */
package app.camera.quirks;

import com.google.android.gms.internal.ads.L70;
import com.google.android.gms.internal.ads.p3_2;
import com.google.android.gms.internal.ads.r3_2;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.pal.ta_2;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;

import support.Factory;

public final class ByteEscaper implements Factory, ta_2 {
    public static String escapeBytes(L70 bytes) {
        StringBuilder sb = new StringBuilder(bytes.g());
        for (int i = 0; i < bytes.g(); i++) {
            byte b = bytes.b(i);
            // Bytes 34, 39 and 92 are the ASCII double quote, single quote and backslash. The else
            // branches below handle them, so they never reach the printable-copy branch.
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                if (b >= 32 && b <= 126) {
                                    sb.append((char) b);
                                    break;
                                } else {
                                    // non-printable bytes become a three-digit octal escape
                                    sb.append('\\');
                                    // Bytes are signed, so any value from 128 up arrives negative.
                                    // The unsigned shifts plus masks drop the sign extension: -128
                                    // gives the digits 2, 0, 0, and adding 48 turns each into a
                                    // character from '0' to '7', printing \200.
                                    sb.append((char) (((b >>> 6) & 3) + 48));
                                    sb.append((char) (((b >>> 3) & 7) + 48));
                                    sb.append((char) ((b & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * For each index below zza(), it reads the timestamp zzb(i) and fetches a(...) for it. For a
     * non-empty result it emits a p3_2 holding that timestamp and the gap to the next one. With
     * timestamps 0, 500 and 1200 and cues only at index 1, it emits (cues, 500, 700).
     */
    public static void emitSegments(r3_2 timeline, v3_2 output) {
        for (int i = 0; i < timeline.zza(); i++) {
            long zzb = timeline.zzb(i);
            ArrayList cues = timeline.a(zzb);
            if (!cues.isEmpty()) {
                // The last index has no following timestamp to measure a gap against, so a
                // non-empty result there throws IllegalStateException.
                if (i == timeline.zza() - 1) {
                    throw new IllegalStateException();
                }
                output.a(new p3_2(cues, zzb, timeline.zzb(i + 1) - timeline.zzb(i)));
            }
        }
    }

    @Override
    public Object a(String str, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
    }
}
