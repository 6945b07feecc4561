package app.encoding;

/**
 * The value PageEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class PageEvent {}
