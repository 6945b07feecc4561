package app.encoding;

/**
 * The value Q4ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class Q4Message {}
