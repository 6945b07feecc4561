package app.encoding;

/**
 * The value ModelEncoderTen encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageTen {}
