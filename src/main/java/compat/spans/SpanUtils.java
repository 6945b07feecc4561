/*
 * Helper that sets a span over an exact range of a SpannableStringBuilder with
 * SPAN_EXCLUSIVE_EXCLUSIVE.
 */
package compat.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

@Deprecated
public final class SpanUtils {

  public static void replaceSpan(
      SpannableStringBuilder s, Object newSpan, int start, int end) {
    for (Object oldSpan : s.getSpans(start, end, newSpan.getClass())) {
      // Removes only spans of newSpan's class with the same start, end and exclusive-exclusive
      // flags; overlapping spans with other bounds or flags stay.
      if (s.getSpanStart(oldSpan) == start
              && s.getSpanEnd(oldSpan) == end
              && s.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
        s.removeSpan(oldSpan);
      }
    }
    s.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
