package app.encoding;

/**
 * The value V6ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class V6Message {}
