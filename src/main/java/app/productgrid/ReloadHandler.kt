/*
 * Asks for a reload by posting the Reload event on the view model's event stream.
 */
package app.productgrid

import app.bonus.category.BonusCategoryEvent
import app.bonus.category.BonusCategoryViewModel

internal class ReloadHandler(
  private val viewModel: BonusCategoryViewModel
) : Function0<Unit> {

  override fun invoke() {
    viewModel.mutableEvents.post(BonusCategoryEvent.Reload)
  }
}
