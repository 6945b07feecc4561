package app.auth.cookies

import app.batch.TagCollectionEvent

/**
 * Sends the campaign list as tags under the "prilanix_experiment" collection key.
 */
class PrilaNixExperimentData(val campaigns: List<String>) : TagCollectionEvent {
    override val tags: List<String>
        get() = campaigns
    override val collectionKey: String
        get() = "prilanix_experiment"
}
