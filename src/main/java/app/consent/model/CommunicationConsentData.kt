/*
 * Wraps the communication categories into a single consent data object.
 */
package app.consent.model

data class CommunicationConsentData (
    val categories: CommunicationCategories
)
