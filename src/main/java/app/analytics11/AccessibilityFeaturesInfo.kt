package app.analytics11

import com.google.gson.annotations.SerializedName
/**
 * Serialized with the lowercase keys given in the annotations, which differ from the property
 * names.
 */
internal class AccessibilityFeaturesInfo(
    @SerializedName("screenreader") private val screenReader: Boolean,
    @SerializedName("largerfontsize") private val largerFontSize: Boolean,
    @SerializedName("highcontrast") private val highContrast: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityFeaturesInfo) return false

        if (screenReader != other.screenReader) return false
        if (largerFontSize != other.largerFontSize) return false
        if (highContrast != other.highContrast) return false

        return true
    }

    /**
     * Same 31-multiplier scheme as the other payload classes; equal flags always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = screenReader.hashCode()
        result = 31 * result + largerFontSize.hashCode()
        result = 31 * result + highContrast.hashCode()
        return result
    }

    /**
     * The toString label for screenReader reads touchExplorationEnabled and the class name carries
     * a V3 suffix, so log output does not match the serialized keys.
     */
    override fun toString(): String {
        return "AccessibilityFeaturesInfoV3(" +
            "touchExplorationEnabled=$screenReader, " +
            "largerFontSize=$largerFontSize, " +
            "highContrast=$highContrast" +
            ")"
    }
}
