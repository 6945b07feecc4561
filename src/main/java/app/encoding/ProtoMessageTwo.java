package app.encoding;

/**
 * The value ModelEncoderTwo encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageTwo {}
