package app.encoding;

// Empty placeholder class.
public final class EmptyMessage {
}
