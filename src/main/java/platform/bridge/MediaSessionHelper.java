/*
 * Creates a platform MediaSession for the given context with the fixed tag CastMediaSession and a
 * null session info bundle.
 */
package platform.bridge;

public final class MediaSessionHelper {
    public static android.media.session.MediaSession createMediaSession(
            android.content.Context context) {
        return new android.media.session.MediaSession(
                context, "CastMediaSession", null);
    }
}
