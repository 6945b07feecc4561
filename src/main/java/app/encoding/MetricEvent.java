package app.encoding;

/**
 * The value MetricEventEncoder encodes; its fields are not known, so it declares no members.
 */
public final class MetricEvent {}
