package app.encoding;

/**
 * The value ModelEncoderFour encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageFour {}
