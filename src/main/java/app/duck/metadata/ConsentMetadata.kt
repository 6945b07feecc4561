/*
 * Holds nullable consent choices, a consent version and a timestamp in milliseconds, and prints
 * them under the EvteTroConsentMetadata name.
 */
package app.duck.metadata

public data class ConsentMetadata
    public constructor(
        val marketing: Boolean?,
        val personalizedAd: Boolean?,
        val version: String?,
        val timestampInMs: Long?,
    ) {
        // Replaces the data-class default so the printed name differs from the class name.
        override fun toString(): String {
            return "EvteTroConsentMetadata(" +
                "marketing=$marketing, personalizedAd=$personalizedAd, version=$version, " +
                "timestampInMs=$timestampInMs" +
                ")"
        }
    }
