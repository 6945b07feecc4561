/*
 * Sealed marker for offer events, so its implementations must live in this module and package.
 */
package offers.activation

sealed interface OffersEvent
