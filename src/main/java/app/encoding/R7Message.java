package app.encoding;

/**
 * The value R7ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class R7Message {}
