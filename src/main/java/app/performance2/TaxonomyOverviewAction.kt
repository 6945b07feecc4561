/*
 * Declares one launch action whose instance key names the taxonomy overview loading step.
 */
package app.performance2

import app.launch.LaunchActionBase

sealed class TaxonomyOverviewAction(instanceKey: String) : LaunchActionBase(instanceKey) {

    data object TaxonomyOverviewLoadingPerformanceAction :
        TaxonomyOverviewAction("ProductShelves.TaxonomyOverview.Loading")
}
