package app.encoding;

/**
 * The value RouteEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class RouteEvent {}
