package app.encoding;

/**
 * The value SystemEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class SystemEvent {}
