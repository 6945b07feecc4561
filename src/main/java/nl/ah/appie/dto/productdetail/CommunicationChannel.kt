package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * Both fields default to null, so either may be absent.
 */
@Keep
data class CommunicationChannel(
    val type: Type? = null,
    val value: String? = null,
) {
    @Keep
    enum class Type {
		/**
		 * UNSUPPORTED is the only constant without a b annotation.
		 */
		UNSUPPORTED,
		@b(value = "EMAIL")
		EMAIL,
		@b(value = "WEBSITE")
		WEBSITE,
		@b(value = "TEL")
		TEL,
		@b(value = "FAX")
		FAX,
    }
}
