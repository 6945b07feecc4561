/*
 * Contract for frame-source events, each reported with the CardType it concerns: state changes,
 * start, stop and incoming data.
 */
package app.camera.source;

import com.belritra.datacapture.core.source.FrameSourceState;

import org.jetbrains.annotations.NotNull;

public interface FrameSourceListener {
   void onStateChanged(@NotNull CardType cardType, @NotNull FrameSourceState state);

   void onStarted(@NotNull CardType cardType);

   void onStopped(@NotNull CardType cardType);

   void onDataReceived(@NotNull CardType cardType, @NotNull com.belritra.datacapture.core.data.a_2 data);
}
