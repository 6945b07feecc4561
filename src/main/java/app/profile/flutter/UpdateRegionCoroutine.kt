/*
 * Hands every non-null channel from the plugin's holder to a RegionUpdateAction built with the
 * given region.
 */
package app.profile.flutter

import app.region.Region
import kotlinx.coroutines.flow.filterNotNull

class UpdateRegionCoroutine(
    private val fragment: ProfileFragment,
    private val region: Region,
) {

    suspend fun run() {
        fragment.findStampsPlugin().let { plugin ->
            plugin.bindingHolder.filterNotNull().collect(RegionUpdateAction(region))
        }
    }
}
