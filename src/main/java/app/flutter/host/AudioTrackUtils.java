package app.flutter.host;

import android.media.AudioTrack;

/**
 * Utilities for AudioTrack.
 */
public final class AudioTrackUtils {

  /** Sets the builder to streaming transfer mode. */
  public static AudioTrack.Builder withStreamTransferMode(AudioTrack.Builder builder) {
    // Stream mode lets audio be written in chunks while the track plays, instead of one static
    // buffer.
    return builder.setTransferMode(AudioTrack.MODE_STREAM);
  }

}
