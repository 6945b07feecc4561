/*
 * Lists the redirect targets a response can name, each matched through its own Gson JSON name.
 */
package nl.ah.appie.dto.velvetia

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
