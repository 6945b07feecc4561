/*
 * Emits one Boolean to the collector: whether the remote config has the digital stamps membership
 * flag enabled, read fresh on each call.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.member.domain.model.MembershipModel

class DigitalStampsFlagEmitter(private val viewModel: DorviRelOverviewViewModel) {
    suspend fun emit(collector: FlowCollector<Boolean?>) {
        collector.emit(
            viewModel.config.remoteConfig
            .get()
            .isEnabled(MembershipModel.DIGITAL_AH_STAMPS_ON)
        )
    }
}
