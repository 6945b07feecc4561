package app.encoding;

/**
 * The value ScreenEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class ScreenEvent {}
