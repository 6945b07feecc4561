/*
 * A Subtitle that shows its captured cue list at every time and reports one event at time zero.
 */
package subtitle;

import java.util.List;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;

@Deprecated
public final class StaticCueSubtitle implements Subtitle {

  public final List<Cue> cues;

  public StaticCueSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
    // A result of -1 means no event lies after any given time.
    return -1;
  }

  @Override
  public final List<Cue> getCues(long timeUs) {
    return cues;
  }

  @Override
  public final long getEventTime(int index) {
    return 0;
  }

  @Override
  public final int getEventTimeCount() {
    return 1;
  }
}
