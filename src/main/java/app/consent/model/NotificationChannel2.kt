package app.consent.model

/**
 * The channel a communication consent is given or withdrawn for (sent as the API's CommunicationConsentChannel).
 */
enum class NotificationChannel2 {
    PUSH,
    EMAIL,
}
