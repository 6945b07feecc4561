/*
 * Starts a web flow refresh at startup and clears the web flows whenever the region changes.
 */
package nl.ah.appie.app.startup

import app.region.Region
import app.region.RegionListener
import app.region.RegionRepository
import app.startup.StartupTask
import kotlinx.coroutines.launch

class FetchWebFlowsTask(
        private val regionRepository: RegionRepository,
        private val refreshWebFlowsUseCase: RefreshWebFlowsUseCase,
        private val clearWebFlowsUseCase: ClearWebFlowsUseCase
) : StartupTask() {

    override fun run() {
        // The refresh runs in the task's own coroutine scope, so complete is reached without
        // waiting for it.
        launch {
            refreshWebFlowsUseCase.refresh()
        }

        // A region change only clears the flows. This listener fetches nothing new.
        regionRepository.addListener(object : RegionListener {
            override fun onRegionChanged(region: Region) {
                clearWebFlowsUseCase.clearWebFlows()
            }
        })
        complete()
    }
}
