/*
 * Maps JSON redirect strings to constants; @JsonName holds each value, so renaming a constant
 * leaves parsing unchanged.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
enum class Redirect {
    @JsonName("quit")
    QUIT,

    @JsonName("pay")
    PAY,

    @JsonName("acceptTerms")
    ACCEPT_TERMS,

    @JsonName("seldeNex")
    BONUS_CARD
}
