/*
 * Calls the shopping list repository in the view model's deps with the stored campaign and returns
 * that call's result.
 */
package app.filterable

import app.experiment.variation.Permission

/** Updates campaign count. */
internal class CampaignCountCoroutine(
  private val stateHolder: BaseProductFilterViewModel<*>,
  private val campaign: Permission,
) {
  suspend operator fun invoke() = stateHolder
    .deps
    .shoppingListRepository
    .invoke(campaign)
}
