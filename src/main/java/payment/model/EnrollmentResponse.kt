/*
 * An enrollment outcome: Success wraps the full model, while Failure keeps a ReturnStatus plus
 * raw, partly nullable fields.
 */
package payment.model

sealed interface EnrollmentResponse {
    public data class Success(
        val enrollment: EnrollmentResponseModel,
    ) : EnrollmentResponse

    public data class Failure(
        val responseCode: ReturnStatus,
        val externalTokenReference: String?,
        val pushAccountReceipt: String?,
        val enrollmentResult: String,
    ) : EnrollmentResponse
}
