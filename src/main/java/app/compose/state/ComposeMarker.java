/*
 * Empty marker type that the fragment's generated component is cast to when the fragment attaches.
 */
package app.compose.state;

public interface ComposeMarker {
}
