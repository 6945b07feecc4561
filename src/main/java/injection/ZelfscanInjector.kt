package injection

import api.ZelfscanApiClient
import dc.mh0_2
import di.VelvetiaInjector
import nl.ah.appie.velvetia.completed.status.ExitGatePollDecider
import nl.ah.appie.velvetia.completed.status.ExitGateStatusService

/** The handscanner trip's injector: it sets the parts of the exit gate status service. */
object ZelfscanInjector {

    interface Component {
        fun inject(service: ExitGateStatusService)
    }

    var component: Component = object : Component {
        override fun inject(service: ExitGateStatusService) {
            service.apiClient = ZelfscanApiClient(VelvetiaInjector.handscannerApi(service)) {
                mh0_2.tripRepository.storeNumber.toString()
            }
            service.lifecycleHelper = ExitGatePollDecider()
            service.exitGateRepository = mh0_2.exitGateRepository(service.application)
        }
    }
}
