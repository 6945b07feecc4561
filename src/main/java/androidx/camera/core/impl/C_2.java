package androidx.camera.core.impl;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import app.ui.glue.Logger2;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Repository of the cameras added so far, keyed by camera id.
 */
public final class C_2 {

    public final Object a = new Object();

    public final java.util.LinkedHashMap b;

    public C_2() {
        this.b = new java.util.LinkedHashMap();
        new HashSet();
    }

    /**
     * Gets the cameras added so far.
     *
     * @return A copy of the cameras, in the order they were added.
     */
    @NonNull
    public final LinkedHashSet<B_2> a() {
        // Copying under the lock lets callers iterate without holding it while b changes.
        synchronized (a) {
            return new LinkedHashSet<>(b.values());
        }
    }

    /**
     * Adds every camera id of the given factory together with its camera.
     *
     * @param cameraFactory Provides the camera ids and the cameras for them.
     * @throws InitializationException If a camera is unavailable.
     */
    public final void b(@NonNull z_2 cameraFactory) throws InitializationException {
        synchronized (a) {
            try {
                // Cameras added before a failure stay in the map; the error is rethrown wrapped as
                // InitializationException.
                for (String cameraId : cameraFactory.c()) {
                    Logger2.log("CameraRepository", "Added camera: " + cameraId);
                    B_2 camera = cameraFactory.b(cameraId);
                    // A repeated id replaces the earlier camera but keeps its first insertion
                    // position.
                    b.put(cameraId, camera);
                }
            } catch (CameraUnavailableException e) {
                throw new InitializationException(e);
            }
        }
    }
}
