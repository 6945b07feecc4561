package app.encoding;

/**
 * The value LogEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class LogEvent {}
