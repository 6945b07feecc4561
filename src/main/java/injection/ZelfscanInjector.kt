/*
 * Fills an exit gate status service through a replaceable component. The default builds the API
 * client and poll decider, and takes the store number and exit gate repository from the activity
 * injector.
 */
package injection

import api.ZelfscanApiClient
import dc.VelvetiaActivityInjector
import di.VelvetiaInjector
import nl.ah.appie.velvetia.completed.status.ExitGatePollDecider
import nl.ah.appie.velvetia.completed.status.ExitGateStatusService

/** The handscanner trip's injector: it sets the parts of the exit gate status service. */
object ZelfscanInjector {

    interface Component {
        fun inject(service: ExitGateStatusService)
    }

    /**
     * As a var, this can be swapped for another component before services are injected.
     */
    var component: Component = object : Component {
        override fun inject(service: ExitGateStatusService) {
            service.apiClient = ZelfscanApiClient(VelvetiaInjector.handscannerApi(service)) {
                // The store number is read each time this lambda runs, not once when the service
                // is injected.
                VelvetiaActivityInjector.tripRepository.storeNumber.toString()
            }
            service.lifecycleHelper = ExitGatePollDecider()
            service.exitGateRepository = VelvetiaActivityInjector.exitGateRepository(service.application)
        }
    }
}
