/*
 * Contract exposing a non-null string id plus integer priority and rank.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

public interface DeviceIdentity {
    @NotNull
    String getId();

    int getPriority();

    int getRank();
}
