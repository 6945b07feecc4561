package payment.model

/**
 * Outcome of connecting a debit card, as the enrollment mapper sets it from the onboarding response code.
 * Written in issue 16-17 (session 8) from its callers: app/order/mapper/ShipmentStatusMapper.kt,
 * app/payment/checkout/EnrollDctCardUseCase.kt, app/paging2/ResponseMapper.kt.
 */
enum class ReturnStatus {
    SUCCESS,
    ALREADY_CONNECTED,
    FAILED
}
