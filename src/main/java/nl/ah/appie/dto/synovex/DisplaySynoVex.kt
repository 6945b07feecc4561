package nl.ah.appie.dto.synovex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Carries one ShowProefmaand choice, defaulting to YES_WITH_PROEFMAAND. Gson names match each
 * constant, except UNSUPPORTED, which has no serialized name.
 */
@Keep
data class DisplaySynoVex(
    val showProefmaand: ShowProefmaand = ShowProefmaand.YES_WITH_PROEFMAAND
) {
    @Keep
    enum class ShowProefmaand {
        UNSUPPORTED,
        @SerializedName("YES_WITH_PROEFMAAND")
        YES_WITH_PROEFMAAND,
        @SerializedName("YES_WITHOUT_PROEFMAAND")
        YES_WITHOUT_PROEFMAAND,
        @SerializedName("NO")
        NO
    }
}
