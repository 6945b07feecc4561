package app.encoding;

/**
 * The value X5ProtoRegistrar encodes; its fields are not known, so it declares no members.
 */
public final class X5Message {}
