package app.encoding;

/**
 * The value StatusEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class StatusEvent {}
