package app.encoding;

/**
 * The value SyncEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class SyncEvent {}
