package app.encoding;

/**
 * The value SessionEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class SessionEvent {}
