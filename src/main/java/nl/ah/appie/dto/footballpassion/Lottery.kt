/*
 * Pairs a lottery opt-in state with its terms-and-conditions text.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Lottery(val optedIn: OptedIn, val termsAndConditions: String) {

    @Keep
    enum class OptedIn {
        UNSUPPORTED,

        @JsonName("OPTED_IN")
        OPTED_IN,

        @JsonName("OPTED_OUT")
        OPTED_OUT,

        @JsonName("UNDECIDED")
        UNDECIDED
    }
}
