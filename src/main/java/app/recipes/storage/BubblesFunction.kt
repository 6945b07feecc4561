/*
 * Lazy initializer whose kind number picks the task it runs on its target, returning the result as
 * Any?. Kind 0 loads viewed bubbles from user-settings JSON into a MutableStateFlow for
 * BubblesViewedRepository. Kind 1 adds a store fragment to a fragment's navigation. Kind 2 builds
 * a Coil memory cache from a Context. Any other kind sends a login destination to a callback.
 */
package app.recipes.storage

import android.content.Context
import app.model.BubbleViewedModel
import store.StoreListFragment as StoreSelectFragment
import kotlinx.coroutines.flow.MutableStateFlow
import profile.presentation.AuthScreen
import profile.presentation.Destination

internal class BubblesFunction(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> with(this.target as BubblesViewedRepository) {
                val json = preferencesProvider.userSettingsPreferences().getString("bubbles_viewed", "")
                    .orEmpty()
                val models = try {
                    jsonMapper.fromJson(
                        json,
                        Array<BubbleViewedModel>::class.java
                    ).asList()
                } catch (e: Exception) {
                    // Any exception from parsing, whether from malformed or empty JSON, yields an
                    // empty list, so the flow always starts non-null.
                    emptyList()
                }
                MutableStateFlow(models)
            }
            1 -> with(this.target as StoreSelectFragment) {
                // A missing select_store flag or null arguments both count as false.
                navigationController.onChildFragmentAdded(
                    fragmentFactory.createFragment(selectStore = arguments?.getBoolean("select_store") == true)
                )
                Unit
            }
            // Coil's default memory cache (its ImageLoader.Builder's lazy memoryCache), built
            // through coil's own builder: the inlined form read its private settings.
            2 -> coil.memory.MemoryCache.Builder(this.target as Context).build()
            else -> (this.target as (Destination) -> Unit).invoke(Destination.AppDestination(AuthScreen.LOGIN))
        }
    }
}
