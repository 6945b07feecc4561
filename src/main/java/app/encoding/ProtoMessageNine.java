package app.encoding;

/**
 * The value ModelEncoderNine encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageNine {}
