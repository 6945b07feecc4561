/*
 * Scores a codec info by its string field a. It also joins strings around a float, delegates
 * component creation to FirebaseSessionsRegistrar.d, and only casts to Player in invoke.
 */
package app.collections3;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class StringFormatKt implements util.ListenerSet.Event, MediaCodecUtil.e_2, components.ComponentFactory {
    public static String concatFloat(String a, float b, String c) {
        // The float is formatted by StringBuilder.append(float); for example, ("w=", 1.5f, "px")
        // gives "w=1.5px".
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .toString();
    }

    @Override
    public int a(Object obj) {
        com.google.android.exoplayer2.mediacodec.d_2 info =
                (com.google.android.exoplayer2.mediacodec.d_2) obj;
        String name = info.a;
        // Example: "c2.android.aac.decoder" gives 1; "OMX.MTK.AUDIO.DECODER.RAW" gives -1 only
        // when MathUtil.sdkInt is below 26, and 0 otherwise; every other name gives 0.
        return name.startsWith("OMX.google") || name.startsWith("c2.android")
                ? 1
                : util.MathUtil.sdkInt < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")
                ? -1
                : 0;
    }

    @Override
    public Object sessionsFor(components.ComponentContainer component) { return FirebaseSessionsRegistrar.d(component); }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }
}
