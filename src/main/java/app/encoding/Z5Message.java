package app.encoding;

/**
 * The value Z5ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class Z5Message {}
