/*
 * Models a major.minor.patch version with an optional description. Ordering packs the three
 * numbers into one BigInteger, while equality and hashing use only the numbers, so the description
 * never affects comparisons. Parser turns strings into instances, or into null when the text does
 * not match.
 */
package app.version

import java.math.BigInteger
import java.util.regex.Pattern

class SemanticVersion(val major: Int, val minor: Int, val patch: Int, val description: String) :
    Comparable<SemanticVersion> {

    /**
     * Each part moves up 32 bits, so 1.2.3 becomes (1 shl 64) or (2 shl 32) or 3. The value is
     * computed on the first comparison.
     */
    val bigInteger by lazy {
        BigInteger.valueOf(major.toLong())
            .shiftLeft(32)
            .or(BigInteger.valueOf(minor.toLong()))
            .shiftLeft(32)
            .or(BigInteger.valueOf(patch.toLong()))
    }

    override fun compareTo(other: SemanticVersion): Int {
        return bigInteger.compareTo(other.bigInteger)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SemanticVersion) {
            return false
        }

        // The description is ignored, so 1.0.0-beta equals 1.0.0, which keeps equals consistent
        // with compareTo and hashCode.
        return major == other.major && minor == other.minor && patch == other.patch
    }

    override fun hashCode(): Int {
        var result = 527 + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        // A blank description gives 1.2.3; the description beta gives 1.2.3-beta.
        val descriptionSuffix = if (description.isNotBlank()) "-$description" else ""
        return "$major.$minor.$patch$descriptionSuffix"
    }

    companion object {

        val VERSION_0_1_0: SemanticVersion

        init {
            SemanticVersion(0, 0, 0, "")
            VERSION_0_1_0 = SemanticVersion(0, 1, 0, "")
            SemanticVersion(1, 0, 0, "")
        }
    }

    object Parser {
        /**
         * matches() requires the whole string to fit, and minor and patch are required, so 1.2 is
         * rejected while 1.2.3-rc.1 is accepted.
         */
        private val pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")

        fun parse(version: String?): SemanticVersion? {
            if (version.isNullOrBlank()) {
                return null
            }

            val matcher = pattern.matcher(version)
            if (!matcher.matches()) {
                return null
            }

            // For 1.2.3-rc.1 this yields 1, 2, 3 and rc.1. A digit run beyond the Int range makes
            // toInt throw NumberFormatException.
            val major = matcher.group(1)?.toInt()
            val minor = matcher.group(2)?.toInt()
            val patch = matcher.group(3)?.toInt()
            val description = if (matcher.group(4) != null) matcher.group(4) else ""

            return if (major != null && minor != null && patch != null) {
                SemanticVersion(
                    major,
                    minor,
                    patch,
                    description
                )
            } else {
                null
            }
        }
    }
}
