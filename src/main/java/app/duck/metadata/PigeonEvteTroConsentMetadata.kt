/*
 * Consent flags, version and timestamp, each nullable and defaulting to null.
 */
package app.duck.metadata

data class PigeonEvteTroConsentMetadata(
    val marketing: Boolean? = null,
    val personalizedAd: Boolean? = null,
    val version: String? = null,
    val timestampInMs: Long? = null,
)
