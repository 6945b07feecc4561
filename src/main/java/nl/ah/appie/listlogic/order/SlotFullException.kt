/*
 * Signals a full slot, keeping the underlying failure as its cause.
 */
package nl.ah.appie.listlogic.order

class SlotFullException(cause: Throwable) : Exception(cause)
