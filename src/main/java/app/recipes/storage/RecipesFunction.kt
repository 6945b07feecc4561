package app.recipes.storage

import androidx.lifecycle.V_2
import app.io.FileUtils
import logging.Logger as Logger2
import app.mylist.view.ListViewModel
import com.google.gson.JsonSyntaxException
import java.io.StringReader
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
                            StringReader(recentlyViewedIdsJson),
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
            2 -> (this.target as ListViewModel).owners.storeOwner as V_2
            3 -> {
                val context = (this.target as n5.d_2.a_2).a
                // Holding the shared lock ensures only one disk cache is ever built and stored in
                // D5.s_2.b.
                synchronized(D5.s_2.a) {
                    var diskCache = D5.s_2.b
                    if (diskCache == null) {
                        val builder = q5.a_2.a_3()
                        // The directory is ensured before the cache builder receives it.
                        val diskCacheDir = FileUtils.ensureDirectory(D5.k_2.d(context))
                        builder.a = cP.D_2.a_2.b(diskCacheDir)
                        diskCache = builder.a()
                        D5.s_2.b = diskCache
                    }
                    diskCache
                }
            }
            else -> (this.target as (Destination) -> Unit).invoke(Destination.AppDestination(AuthScreen.REGISTER))
        }
    }
}
