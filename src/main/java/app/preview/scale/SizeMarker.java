/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package app.preview.scale;

public interface SizeMarker {
}
