/*
 * A message-less error type that extends Throwable directly, not Exception.
 */
package app.duck.metadata

class EvteTroMetadataException : Throwable()
