package compat.spans;

/**
 * Common type of the span descriptions ({@link SpanSpec}, {@link EmptySpanMarker}).
 */
public interface Alternative {
}
