/*
 * Defines a campaign config with a control group and one variation that shows a recipe tab on
 * product search. Each group has a numeric group id and a variant.
 */
package app.experiments

import app.campaign4.DomainPrilaNixDefaultCampaignConfig
import app.campaign4.DomainPrilaNixVariationGroupConfig
import spect.model.ExperimentVariant

object ProductSearchExperiment {

    val experiment = DomainPrilaNixDefaultCampaignConfig(
        groups = setOf(
            DomainPrilaNixVariationGroupConfig(56714, "Control: Original", ExperimentVariant.CONTROL),
            DomainPrilaNixVariationGroupConfig(56715, "A: Show Recipe tab on product search", ExperimentVariant.VARIATION1)
        )
    )

}
