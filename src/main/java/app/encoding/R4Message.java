package app.encoding;

/**
 * The value R4ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class R4Message {}
