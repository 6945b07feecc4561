package app.experiments

import app.campaign4.DefaultCampaignConfig
import app.campaign4.VariationGroupConfig
import spect.model.ExperimentVariant

object ProductSearchExperiment {

    /**
     * Each group pairs a numeric variation id with its label and the variant it maps to; one group
     * is control.
     */
    val experiment = DefaultCampaignConfig(
        configs = setOf(
            VariationGroupConfig(56714, "Control: Original", ExperimentVariant.CONTROL),
            VariationGroupConfig(56715, "A: Show Recipe tab on product search", ExperimentVariant.VARIATION1)
        )
    )

}
