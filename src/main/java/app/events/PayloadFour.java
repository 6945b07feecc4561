package app.events;

/**
 * Final and without members; an encoder in this package takes it as the value it encodes.
 */
public final class PayloadFour {}
