package app.recipes.storage

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import app.model.BubbleViewedModel
import store.StoreListFragment as StoreSelectFragment
import java.io.StringReader
import kotlinx.coroutines.flow.MutableStateFlow
import profile.presentation.AuthScreen
import profile.presentation.Destination

internal class BubblesFunction(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * Each kind casts target to a different type, so a kind and target mismatch throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> with(this.target as BubblesViewedRepository) {
                // A missing preference becomes an empty string, which the catch below turns into
                // an empty list.
                val json = preferencesProvider.userSettingsPreferences().getString("bubbles_viewed", "")
                    .orEmpty()
                val models = try {
                    jsonMapper.fromJson(
                        StringReader(json),
                        Array<BubbleViewedModel>::class.java
                    ).asList()
                } catch (e: Exception) {
                    // Malformed or empty stored JSON yields no viewed bubbles instead of failing
                    // the lazy initialisation.
                    emptyList()
                }
                // The list is wrapped in a flow so that setViewedBubbles can push updates to
                // collectors.
                MutableStateFlow(models)
            }
            1 -> with(this.target as StoreSelectFragment) {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.createFragment(selectStore = arguments?.getBoolean("select_store") == true)
                )
                // Returns Unit so this branch still satisfies the Any? result.
                Unit
            }
            2 -> {
                val context = (this.target as n5.d_2.a_2).a
                val builder = w5.c_2.a_2(context)
                val lruCache: w5.i_2 = if (builder.c) {
                    w5.g_2()
                } else {
                    w5.b_2()
                }
                val internalCache: w5.h_2 = if (builder.b) {
                    var memoryCacheSize = 0
                    val memoryFraction = builder.a
                    if (memoryFraction > 0.0) {
                        // memory class in megabytes, 256 when the system service is unavailable
                        var memoryClass = 256
                        try {
                            val manager = d2.a_2.f(context, ActivityManager::class.java)!!
                            // Apps declaring a large heap get the larger memory class.
                            val largeHeap = context.applicationInfo.flags and
                                ApplicationInfo.FLAG_LARGE_HEAP != 0
                            memoryClass = if (largeHeap) manager.largeMemoryClass else manager.memoryClass
                        } catch (e: Exception) {
                        }
                        val bytesPerMegabyte = 1024.0
                        // The memory class is in megabytes, so 1024 times 1024 converts it to
                        // bytes, e.g. 0.25 * 256 MB = 67108864 bytes.
                        memoryCacheSize = (memoryFraction * memoryClass * bytesPerMegabyte * bytesPerMegabyte).toInt()
                    }
                    // create MemoryCache based on memory size
                    if (memoryCacheSize > 0) {
                        w5.f_2(memoryCacheSize, lruCache)
                    } else {
                        w5.a_2(lruCache)
                    }
                } else {
                    w5.a_2(lruCache)
                }
                w5.e_2(internalCache, lruCache)
            }
            else -> (this.target as (Destination) -> Unit).invoke(Destination.AppDestination(AuthScreen.LOGIN))
        }
    }
}
