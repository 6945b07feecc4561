/*
 * Holds static one-liners: one resets inPreferredColorSpace on BitmapFactory.Options to null, and
 * the other passes a request to abandonAudioFocusRequest and discards the returned result code.
 */
package platform.bridge;

import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioHelper {
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }
}
