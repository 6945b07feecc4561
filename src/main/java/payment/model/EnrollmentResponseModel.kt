/*
 * Enrollment reply fields, where the linked card and the token reference may be null.
 */
package payment.model

public data class EnrollmentResponseModel(
    val enrollmentResult: String,
    val externalTokenReference: String?,
    val pushAccountReceipt: String,
    val card: ConnectedCardModel?,
)
