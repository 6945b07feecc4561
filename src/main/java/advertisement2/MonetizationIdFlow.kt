package advertisement2

import app.model3.Member2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per upstream emission; the member value itself is never read.
 */
class MonetizationIdFlow(
    private val upstream: Flow<Member2?>,
    private val useCase: ObserveAdheseDeviceMonetizationIdUseCase,
) : Flow<String?> {
    // Reads the id from the repository again on every member emission
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect {
            collector.emit(useCase.adheseAdvertisementRepository.providerName)
        }
    }
}
