/*
 * Describes one image with an optional width, height, URL and size variant, all defaulting to null
 * so any of them may be absent. Variant constants map to JSON strings through Gson's
 * SerializedName.
 */
package nl.ah.appie.domaindata.pageentries.data.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Image (
        val width: Int? = null,
        val height: Int? = null,
        val url: String? = null,
        val variant: Variant? = null,
) {

    @Keep
    enum class Variant {
        /**
         * UNSUPPORTED has no annotation, so Gson matches it by its constant name.
         */
        UNSUPPORTED,
        @JsonName("SMALL")
        SMALL,
        @JsonName("MEDIUM")
        MEDIUM,
        @JsonName("LARGE")
        LARGE
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is Image &&
                width == other.width &&
                height == other.height &&
                url == other.url &&
                variant == other.variant
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so width 100 with everything else null gives 100*31*31*31 =
        // 2979100.
        var result = width?.hashCode() ?: 0
        result = result * 31 + (height?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (variant?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return (
                "Image(width=" +
                        width + ", height=" + height + ", url=" + url + ", variant=" + variant + ")")
    }
}
