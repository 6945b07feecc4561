package app.encoding;

/**
 * The value Y5ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class Y5Message {}
