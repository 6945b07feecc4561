/*
 * Observes the Adhese ad for one slot. Whenever that result holds no ad or a failure, it switches
 * to a one-off legacy ad load, also wrapped as a result flow.
 */
package advertisement2

import app.util.flow.collectWhileActive
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ObserveAdvertisementUseCase(
    private val observeAdheseAdvertisementUseCase: ObserveAdheseAdvertisementUseCase,
    private val generateAdCorrelatorUseCase: RandomCodeGenerator,
    private val getLegacyAdvertisementUseCase: GetLegacyAdvertisementUseCase,
) {
    operator fun invoke(
        adheseSlot: String,
        legacyAdUnitPath: String,
        keywords: String? = null,
        legacyKeywords: String? = null,
        monetizationId: Int? = null,
    ) =
        observeAdheseAdvertisementUseCase(listOf(adheseSlot), keywords, monetizationId)
            .flatMapLatest { adheseResult ->
                // Falls back to the legacy ad when Adhese gave no ad or failed
                if (adheseResult.getOrNull() == null) {
                    // flatMapLatest cancels this legacy load if a newer Adhese result arrives
                    // before it finishes.
                    collectWhileActive {
                        // A fresh correlator is generated for each fallback, so the legacy use
                        // case's own per-instance correlator is never used on this path.
                        getLegacyAdvertisementUseCase(
                            legacyAdUnitPath,
                            generateAdCorrelatorUseCase.generateRandomCode(),
                            legacyKeywords,
                        )
                    }.toResultFlow()
                } else {
                    flowOf(adheseResult)
                }
            }
}
