/*
 * Sealed root of these events, so a when over them is exhaustive.
 */
package app.product.details

sealed interface ViewEvent
