/*
 * Routes one callback value to one of five handlers picked by kind, casting the stored target and
 * the incoming value to the types that handler expects. A kind paired with the wrong target or
 * value type fails with ClassCastException at the cast, not silently.
 */
package app.dispatch

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.activity.ActivityResult
import app.bundle2.ParcelableCompat
import kotlinx.coroutines.Dispatchers
import app.cooking.base.EditRecipeResultAction
import app.cooking.base.RecipeDetailViewModel
import app.cooking.overview.CookingOverviewViewModel
import app.drawing.DrawScope
import app.models.FavoritesResult
import app.navigation2.FavoriteResult
import app.screens.ProductDetailsFragment
import kotlinx.coroutines.launch
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

// One callback type shared by several screens; kind selects which handler runs
public class ActionCallback(
  val target: Any?,
  val kind: Int
) : Function1<Any?, Unit> {

  /**
   * Kinds 0 to 3 have their own branches. Any other number, negative or larger, falls through to
   * the recipe-detail handler in the else branch.
   */
  override fun invoke(value: Any?) {
    when (kind) {
      // Navigation happens only when the result is RESULT_OK and a pending navigation exists. The
      // pending value is read but not cleared here.
      0 -> {
        value as ActivityResult
        val success = (value as ActivityResult).resultCode == Activity.RESULT_OK
        val viewModel = this.target as CookingOverviewViewModel
        if (success) {
          val pending = viewModel.pendingNavigation
          if (pending != null) {
            viewModel.navigate(pending)
          }
        }
      }
      1 -> {
        value as FavoriteResult
        val fragment = this.target as ProductDetailsFragment
        // Both favorite branches read a FavoritesResult stored under the same key. Any other
        // FavoriteResult subtype ends in NoWhenBranchMatchedException.
        if (value is FavoriteResult.FavoriteRecipeResult) {
          fragment.screenViewModel.showFavoriteRecipe(ParcelableCompat.getParcelable(value.bundle, "favorites_bottom_sheet", FavoritesResult::class.java))
        } else if (value is FavoriteResult.FavoriteProductResult) {
          // The product branch reads the result's own bundle.
          fragment.screenViewModel.showFavoriteProduct(ParcelableCompat.getParcelable(value.bundle, "favorites_bottom_sheet", FavoritesResult::class.java))
        } else {
          throw NoWhenBranchMatchedException()
        }
      }
      // The DrawScope is only type-checked. The target function then runs with no arguments.
      2 -> {
        value as DrawScope
        (this.target as Function0<Unit>).invoke()
      }
      // The Boolean is passed to the action bar's p. Nothing happens when the activity has no
      // support action bar.
      3 -> {
        val enabled = value as Boolean
        val actionBar = (this.target as BelbetorCheckoutActivity).supportActionBar
        if (actionBar != null) {
          actionBar.p(enabled)
        }
      }
      else -> {
        value as ActivityResult
        val resultOk = (value as ActivityResult).resultCode == Activity.RESULT_OK
        val viewModel = this.target as RecipeDetailViewModel
        if (resultOk) {
          // The reload is launched on the IO dispatcher, so the RecipeEdited event below is posted
          // without waiting for the reload to finish.
          viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.reloadRecipe()
          }
          viewModel.events.post(EditRecipeResultAction.RecipeEdited)
        }
      }
    }
  }
}
