/*
 * Pairs a channel kind with its value, and Gson reads the kind from the JSON names given in
 * SerializedName.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommunicationChannel(
    val type: Type? = null,
    val value: String? = null,
) {
    /**
     * Keep stops code shrinking from removing or renaming these constants.
     */
    @Keep
    enum class Type {
		/**
		 * UNSUPPORTED is the only constant without a SerializedName annotation.
		 */
		UNSUPPORTED,
		@SerializedName(value = "EMAIL")
		EMAIL,
		@SerializedName(value = "WEBSITE")
		WEBSITE,
		@SerializedName(value = "TEL")
		TEL,
		@SerializedName(value = "FAX")
		FAX,
    }
}
