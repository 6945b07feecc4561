/*
 * Wraps the list of consent types that are to be shown.
 */
package consent3

data class ConsentsToShow(val consents: List<ConsentType>)
