/*
 * Sorts enrollment outcomes into four cases behind one resultCode string: Rejected and
 * AlreadyConnected pass their enrollmentResult through, while Generic and AnonymousUser report the
 * ERROR raw value of PaymentsTokenOnboardingResponseCode.
 */
package payment.model

import app.model4.PaymentsTokenOnboardingResponseCode
import app.util.result.ApiError

sealed interface EnrollmentResult {

    val resultCode: String

    public data class Rejected constructor(
        val externalTokenReference: String?,
        val pushAccountReceipt: String?,
        val enrollmentResult: String,
    ) : EnrollmentResult {
        /**
         * Computed on each read from enrollmentResult, so it always equals that field.
         */
        override val resultCode: String
            get() = enrollmentResult
    }

    public data class AlreadyConnected(
        val externalTokenReference: String?,
        val pushAccountReceipt: String?,
        val enrollmentResult: String,
    ) : EnrollmentResult {
        override val resultCode: String
            get() = enrollmentResult
    }

    public data class Generic(
        val requestError: ApiError,
        val pushAccountReceipt: String?,
    ) : EnrollmentResult {
        /**
         * A fixed ERROR code, so the ApiError detail is kept only in requestError.
         */
        override val resultCode: String
            get() = PaymentsTokenOnboardingResponseCode.ERROR.rawValue
    }

    /**
     * An object with no fields, so no receipt or reference is kept for it.
     */
    public data object AnonymousUser : EnrollmentResult {
        override val resultCode: String
            get() = PaymentsTokenOnboardingResponseCode.ERROR.rawValue
    }
}
