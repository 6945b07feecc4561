/*
 * Declares one launch action whose instance key names the sub-taxonomy loading step.
 */
package app.performance2

import app.launch.LaunchActionBase

sealed class SubTaxonomyAction(instanceKey: String) : LaunchActionBase(instanceKey) {

    data object SubTaxonomyLoadingPerformanceAction :
        SubTaxonomyAction("ProductShelves.SubTaxonomy.Loading")
}
