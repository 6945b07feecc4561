/*
 * Enrollment outcome that carries the card and the scheme token reference when present, and the
 * result is APPROVED when an instance is built without one.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnrollmentResponse(
    val card: Card? = null,
    val enrollmentResult: EnrollmentResult = EnrollmentResult.APPROVED,
    val schemeTokenReference: String? = null
) {
    @Keep
    enum class EnrollmentResult {
        UNSUPPORTED,
        @SerializedName("APPROVED") APPROVED,
        @SerializedName("DECLINED") DECLINED,
        @SerializedName("REQUIRE_ADDITIONAL_AUTHENTICATION") REQUIRE_ADDITIONAL_AUTHENTICATION,
        @SerializedName("ERROR") ERROR,
        @SerializedName("ALREADY_CONNECTED") ALREADY_CONNECTED
    }
}
