/*
 * Exposes a fixed list of feature flag names as tags under the "feature_flags" collection key.
 */
package app.auth.cookies

import app.batch.TagCollectionEvent

class FeatureFlagsProvider(featureFlags: List<String>) : TagCollectionEvent {
    private val featureFlags = featureFlags

    override val collectionKey: String
        get() = "feature_flags"

    override val tags: List<String>
        get() = featureFlags
}
