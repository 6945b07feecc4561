package platform.bridge;

import android.os.VibrationEffect;

public final class VibrationHelper {

    /**
     * Builds a short one-shot vibration at the default amplitude.
     */
    public static VibrationEffect createShortVibration() {
        // Lasts 25 milliseconds.
        return VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
