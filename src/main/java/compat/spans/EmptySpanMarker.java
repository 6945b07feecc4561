/*
 * An Alternative that holds no data of its own.
 */
package compat.spans;

@Deprecated
public final class EmptySpanMarker implements Alternative {

}
