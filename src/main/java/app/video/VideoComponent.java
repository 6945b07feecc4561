/*
 * Empty marker type that the video activity casts its component to.
 */
package app.video;

public interface VideoComponent {
}
