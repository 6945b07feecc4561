package app.encoding;

/**
 * The value ErrorEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class ErrorEvent {}
