package app.encoding;

/**
 * The value ModelEncoderTwelve encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageTwelve {}
