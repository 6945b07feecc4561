package app.encoding;

/**
 * The value ModelEncoderSeven encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageSeven {}
