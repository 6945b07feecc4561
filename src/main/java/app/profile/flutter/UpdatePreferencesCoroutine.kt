/*
 * Hands every non-null channel from the plugin's holder to an UpdatePreferencesAction collector.
 */
package app.profile.flutter

import kotlinx.coroutines.flow.filterNotNull

class UpdatePreferencesCoroutine(
    private val fragment: ProfileFragment,
) {

    suspend fun run() {
        fragment.findStampsPlugin().let { plugin ->
            plugin.bindingHolder.filterNotNull().collect(UpdatePreferencesAction())
        }
    }
}
