package payment.model

/**
 * Outcome of connecting a debit card, as the enrollment mapper sets it from the onboarding response code.
 */
enum class ReturnStatus {
    SUCCESS,
    ALREADY_CONNECTED,
    FAILED
}
