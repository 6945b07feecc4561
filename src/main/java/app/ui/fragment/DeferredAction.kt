/*
 * Bundles several unrelated no-argument callbacks into one class. The integer kind picks a branch,
 * and target is cast to the type that branch expects, so a mismatched pair fails with a
 * ClassCastException only when invoked.
 */
package app.ui.fragment

import androidx.lifecycle.viewModelScope
import app.banner2.PremiumBannerAction
import app.selvevik.TrackingInfoCache
import Xr.RefreshCollector
import Xr.ScratchedOfferSegmentViewModel
import app.text.ProgressSource
import kotlinx.coroutines.launch
import java.io.StringReader

/** Shared no-argument action; [kind] selects what [invoke] does with [target]. */
class DeferredAction(val target: Any, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val action = PremiumBannerAction.ACTIVATE_PREMIUM
                (target as SynoVexSettingsViewModel).onBundleButtonClick(action)
                return Unit
            }

            1 -> {
                val progressSource = target as ProgressSource
                // Returns the progress value widened to Float and boxed as Any, so callers must
                // cast the result back.
                return progressSource.value.toFloat()
            }

            2 -> {
                val model = target as ScratchedOfferSegmentViewModel
                // Starts a RefreshCollector coroutine in the model's viewModelScope, so it is
                // cancelled when that view model is cleared. The call returns without waiting for
                // it.
                model.viewModelScope.launch(block = RefreshCollector(model, null))
                return Unit
            }

            else -> {
                val cache = target as TrackingInfoCache
                val preferences = cache.preferencesProvider.getPreferences()
                val key = "nl.ah.appie.mylist.mylistview.dontforget.tracker.TrackingInfoCache.KEY"
                val json = preferences.getString(key, null)
                // A missing key skips parsing and yields a fresh empty list. Stored JSON is
                // deserialized with the cache's Gson and list type, then copied into a mutable
                // list.
                return if (json != null) {
                    val result: Collection<Any?> = cache.gson.fromJson(StringReader(json), cache.listType)
                    result.toMutableList()
                } else {
                    ArrayList<Any?>()
                }
            }
        }
    }
}
