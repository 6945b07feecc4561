/*
 * Holds two unrelated static one-liners: one nulls the outConfig field of BitmapFactory.Options,
 * the other starts an AudioFocusRequest.Builder copied from an existing request.
 */
package platform.bridge;

import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;

public final class AudioFocusHelper {
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
}
