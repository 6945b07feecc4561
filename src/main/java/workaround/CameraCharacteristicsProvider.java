package workaround;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

/**
 * Provider to get the static value of {@link CameraCharacteristics#get(CameraCharacteristics.Key)}.
 */
public interface CameraCharacteristicsProvider {

    /**
     * Get the static value in CameraCharacteristics.
     */
    <T> T getCharacteristic(@NonNull CameraCharacteristics.Key<T> key);
}
