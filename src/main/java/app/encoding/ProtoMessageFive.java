package app.encoding;

/**
 * The value ModelEncoderFive encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageFive {}
