/*
 * Keeps the viewed bubbles in a lazily loaded state flow and saves them as JSON in user settings.
 * The first access to the flow runs BubblesFunction kind 0.
 */
package app.recipes.storage

import androidx.core.content.edit
import app.json2.JsonMapper
import app.model.BubbleViewedModel
import app.preferences2.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow

public class BubblesViewedRepository(
    internal val preferencesProvider: AppPreferences,
    internal val jsonMapper: JsonMapper,
) {

    internal val viewedBubblesFlow = lazy(BubblesFunction(this, 0))

    public fun setViewedBubbles(models: List<BubbleViewedModel>) {
        (viewedBubblesFlow.value as MutableStateFlow<List<BubbleViewedModel>>).value = models
        // commit = true writes synchronously, so the JSON is saved before this method returns.
        preferencesProvider.userSettingsPreferences().edit(commit = true) {
            putString(
                "bubbles_viewed", jsonMapper.toJson(models.toTypedArray())
            )
        }
    }
}
