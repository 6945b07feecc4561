package app.encoding;

/**
 * The value UserEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class UserEvent {}
