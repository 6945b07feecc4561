/*
 * Builds Product and Cooking tabs whose title and icon depend on an experiment variation group. A
 * group that matches none of the listed variants gets the same values as those classes'
 * no-argument constructors.
 */
package app.tabs2

import app.experiment.variation.ExperimentRegistry
import app.experiment.variation.VariationGroupDefinition
import app.label.text.ResourceString

public object TabItems {
  public fun productItemFor(variationGroup: VariationGroupDefinition?): Product {
    val variantThree: VariationGroupDefinition = ExperimentRegistry.ProductBottomBarIcon.variantThree
    val titleResId: Int =
        if (variationGroup == variantThree) 2131954735 else 2131954741
    // variantTwo changes only the icon, while variantThree changes both the icon and the title.
    // For example, variantTwo yields the alternate icon with the default title.
    val iconResId: Int = when (variationGroup) {
      ExperimentRegistry.ProductBottomBarIcon.variantTwo, variantThree -> 2131232058
      else -> 2131232052
    }
    return Product(iconResId = iconResId,
        title = ResourceString(titleResId, null))
  }

  public fun cookingItemFor(variationGroup: VariationGroupDefinition?): Cooking {
    val titleResId: Int =
        if (variationGroup == ExperimentRegistry.CookingTabRebrand.variantTwo) 2131954737 else 2131954736
    return Cooking(ResourceString(titleResId, null))
  }
}
