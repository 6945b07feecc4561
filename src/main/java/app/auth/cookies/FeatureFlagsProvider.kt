package app.auth.cookies

import app.batch.TagCollectionEvent

class FeatureFlagsProvider(featureFlags: ArrayList<String>) : TagCollectionEvent {
    private val featureFlags = featureFlags

    override fun getCollectionKey(): String {
        return "feature_flags"
    }

    override fun getTags(): List<String> {
        return featureFlags
    }
}
