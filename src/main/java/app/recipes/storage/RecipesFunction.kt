package app.recipes.storage

import androidx.lifecycle.MutableLiveData
import android.content.Context
import logging.Logger as Logger2
import app.mylist.view.ListViewModel
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.MutableStateFlow
import profile.presentation.AuthScreen
import profile.presentation.Destination

internal class RecipesFunction(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> with(this.target as SettingsHolder) {
                val recentlyViewedIdsJson = preferencesProvider.userSettingsPreferences()
                    .getString("recently_viewed_recipe_ids", "[]") ?: "[]"
                MutableStateFlow(
                    try {
                        jsonMapper.fromJson(
                            recentlyViewedIdsJson,
                            Array<Int>::class.java
                        ).asList()
                    } catch (e: JsonSyntaxException) {
                        Logger2.error(e, "Failed to parse viewed recipes ids")
                        listOf<Int>()
                    }
                )
            }
            1 -> {
                (this.target as () -> Any?).invoke()
                Unit
            }
            2 -> (this.target as ListViewModel).owners.storeOwner as MutableLiveData<*>
            // Coil's shared default disk cache (its ImageLoader.Builder's lazy diskCache), built
            // through coil's own builder under the cache dir's image_cache: the inlined form read
            // the builder's private context and coil's internal singleton.
            3 -> synchronized(RecipesFunction) {
                diskCache ?: coil.disk.DiskCache.Builder()
                    .directory((this.target as Context).cacheDir.apply { mkdirs() }.resolve("image_cache"))
                    .build()
                    .also { diskCache = it }
            }
            else -> (this.target as (Destination) -> Unit).invoke(Destination.AppDestination(AuthScreen.REGISTER))
        }
    }

    private companion object {
        // The one disk cache kind 3 builds, shared by every image loader.
        var diskCache: coil.disk.DiskCache? = null
    }
}
