/*
 * Describes one payment choice: its option kind, plus card and issuer lists that default to empty
 * but may be null.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentOption(
	val cards: List<CardResponse>? = emptyList(),
	val issuers: List<Issuer>? = emptyList(),
	val option: Option = Option.PAY_AT_DELIVERY
) {
	@Keep
	enum class Option {
		/**
		 * Without a SerializedName, Gson matches this constant by its own name.
		 */
		UNSUPPORTED,
		@SerializedName("PAY_AT_DELIVERY")
		PAY_AT_DELIVERY,
		@SerializedName("DCT")
		DCT,
		@SerializedName("IDEAL")
		IDEAL
	}
}
