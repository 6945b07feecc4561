/*
 * Single-method contract for building a NativeCameraDelegate from a camera position, camera
 * settings, a ListItemLambda and a w_2 listener.
 */
package app.camera.quirks;

import com.belritra.datacapture.core.internal.module.source.NativeCameraDelegate;
import com.belritra.datacapture.core.source.CameraPosition;

import app.camera.source.CameraSettings;
import app.ui.filter.ListItemLambda;

public interface CameraDelegateFactory {
    NativeCameraDelegate createDelegate(CameraPosition cameraPosition, CameraSettings cameraSettings, ListItemLambda lambda, com.belritra.datacapture.core.internal.module.source.w_2 listener);
}
