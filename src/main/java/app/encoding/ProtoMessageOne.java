package app.encoding;

/**
 * The value ModelEncoderOne encodes; its fields are not known, so it declares no members.
 */
public final class ProtoMessageOne {}
