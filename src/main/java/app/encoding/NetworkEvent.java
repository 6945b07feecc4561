package app.encoding;

/**
 * The value NetworkEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class NetworkEvent {}
