package app.encoding;

/**
 * The value ModelEncoderEight encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageEight {}
