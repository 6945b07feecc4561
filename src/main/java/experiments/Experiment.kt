package experiments

import app.experiment.variation.ExperimentRegistry
import app.experiment.variation.VariationGroupDefinition

/** An experiment a product card checks, with the variation group that turns its change on. */
class Experiment(
    val campaign: app.experiment.variation.Experiment,
    val variant: VariationGroupDefinition,
) {
    companion object {
        /** The basket button's increased tap area (and smaller plus/min icons). */
        val ProductCardButton = Experiment(
            ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest,
            ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest.variantTwo,
        )

        /** The basket button's quantity control as high as the price's, without shadow. */
        val VariationGroup = Experiment(
            ExperimentRegistry.BrowseProductCardQuantityControlHeight,
            ExperimentRegistry.BrowseProductCardQuantityControlHeight.variantTwo,
        )
    }
}
