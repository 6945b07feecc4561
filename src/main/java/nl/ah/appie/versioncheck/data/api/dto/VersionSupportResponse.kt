/*
 * Models the server's support verdict for this app version, with optional texts, a link and an
 * image to show alongside it.
 */
package nl.ah.appie.versioncheck.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class VersionSupportResponse(
    val supportLevel: SupportLevel,
    val buttonText: String? = null,
    val contents: String? = null,
    val header: String? = null,
    val title: String? = null,
    val url: String? = null,
    val image: SupportImage? = null,
) {
    @Keep
    enum class SupportLevel {
        /**
         * Without an annotation, Gson matches this constant by its own name, the same way the
         * annotated constants are matched.
         */
        UNSUPPORTED,

        @JsonName("SUPPORTED")
        SUPPORTED,

        @JsonName("SOFT_KILL")
        SOFT_KILL,

        @JsonName("HARD_KILL")
        HARD_KILL,

        @JsonName("SUPP")
        SUPP,

        @JsonName("DEPR")
        DEPR,

        @JsonName("KILL")
        KILL,
    }
}
