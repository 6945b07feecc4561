package alvovan

import app.experiment.variation.ExperimentRegistry

/**
 * Passes the bonus segments filters and sorting experiment to the view model's experiment use case.
 */
class AlvoVanInitCollector(private val viewModel: AlvoVanViewModel) {
    suspend operator fun invoke() {
        // Only the bonus segments filters and sorting experiment is passed, wrapped in a
        // single-element array.
        viewModel.countCampaignVisitUseCase.invoke(*arrayOf(ExperimentRegistry.BonusSegmentsFiltersSorting))
    }
}
