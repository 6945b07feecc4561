/*
 * Immutable Alternative carrying a text string and an int flags value, both fixed at construction.
 */
package compat.spans;

@Deprecated
public final class SpanSpec implements Alternative {

  public final String text;
  public final int flags;

  public SpanSpec(String text, int flags) {
    this.text = text;
    this.flags = flags;
  }
}
