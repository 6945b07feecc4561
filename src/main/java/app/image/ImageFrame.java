package app.image;

/**
 * The frame type that the scanner's camera frame (app.image2.CameraFrame) implements; it declares no member of it, so it
 * has none.
 */
public interface ImageFrame {
}
