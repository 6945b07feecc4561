/*
 * Records the visit to the product alternatives test campaign first. It then passes the search-cap
 * experiment to the visit counter's invoke as a one-element vararg array.
 */
package app.belbetor.params

import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry
import app.experiment.variation.Experiment as Permission

internal class InitProductAlternativesCoroutine(private val viewModel: ChooseAlternativeProductViewModel) {

    suspend fun run() {
        viewModel.countCampaignVisitUseCase.recordVisit(CampaignType.PRODUCT_ALTERNATIVES_TEST)
        val countCampaignVisitUseCase = viewModel.countCampaignVisitUseCase
        val permissions: Array<Permission> = arrayOf(
            ExperimentRegistry.ProductSearchCapAlternatives
        )

        countCampaignVisitUseCase(*permissions)
    }
}
