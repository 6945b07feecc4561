package app.encoding;

/**
 * The value ModelEncoderEleven encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageEleven {}
