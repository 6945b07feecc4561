package app.image;

/**
 * The frame type that the scanner's camera frame (app.image2.CameraFrame) implements; it declares no member of it, so it
 * has none. Written in issue 19 (session 17) from its implementer.
 */
public interface ImageFrame {
}
