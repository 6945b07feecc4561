/*
 * Empty final class; P7ProtoRegistrar.encode casts its message argument to this type.
 */
package app.encoding;

public final class EmptyPlaceholderI {}
