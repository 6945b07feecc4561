package app.encoding;

/**
 * The value ModelEncoderThree encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageThree {}
