package app.encoding;

/**
 * The value ModelEncoderSix encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageSix {}
