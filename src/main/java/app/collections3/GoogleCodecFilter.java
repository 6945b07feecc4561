/*
 * Scores a codec info 1 when its string field a starts with "OMX.google", and 0 otherwise. It also
 * delegates component creation to FirebaseSessionsRegistrar.c and builds one-entry HashMaps.
 */
package app.collections3;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.HashMap;

public final class GoogleCodecFilter implements util.ListenerSet.Event, MediaCodecUtil.e_2, components.ComponentFactory {
    public static HashMap singletonMap(Class key, app.events.Handler value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    @Override
    public int a(Object obj) {
        com.google.android.exoplayer2.mediacodec.d_2 info =
                (com.google.android.exoplayer2.mediacodec.d_2) obj;
        // Example: "OMX.google.aac.decoder" scores 1, while any other prefix scores 0.
        return info.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Object sessionsFor(components.ComponentContainer component) { return FirebaseSessionsRegistrar.c(component); }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }
}
