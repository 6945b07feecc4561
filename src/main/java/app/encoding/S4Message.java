package app.encoding;

/**
 * The value S4ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class S4Message {}
