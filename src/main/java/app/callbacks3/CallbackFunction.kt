/*
 * Runs one of five one-argument callbacks, chosen by the integer stored next to a captured object.
 * The callbacks post a button-click event, store a dismissed flag and then post
 * PageAction.Dismiss, register two recipe-builder navigation destinations, forward an item with a
 * fixed second argument, or replace a fragment. Any integer other than 0 to 3 reaches the fragment
 * branch. The casts tie each branch to one argument type and one captured type, so a wrong pairing
 * fails at the cast, and Unit is always returned.
 */
package app.callbacks3

import activity.OnBackPressedCallback
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.brivalio.BrivaLioFragment
import app.recipe2.RecipeModelViewData
import app.ui.payment.PageAction
import androidx.compose.runtime.internal.ComposableLambdaImpl
import recipebuilder.NavGraphComposable
import recipebuilder.RecipeBuilderDestination
import recipebuilder.RecipeBuilderOverlayDestination
import navigation.NavGraphBuilder
import navigation.NavHostController
import overview.OverviewEvent
import preferences.storeBoolean

public class CallbackFunction : Function1<Any?, Any?> {
  private final val lease: Any

  private final val `param`: Int

  public constructor(p: Any, `param`: Int) {
    lease = p
    this.`param` = `param`
  }

  // `param` selects which captured callback this instance runs.
  @Suppress("UNCHECKED_CAST")
  public override operator fun invoke(o: Any?): Any? {
    when (`param`) {
      0 -> {
        o as View
        (lease as OverviewFragment).viewModel.navigationEvents.post(OverviewEvent.ButtonClicked)
      }
      1 -> {
        o as OnBackPressedCallback
        val viewModel = (lease as BrivaLioFragment).viewModel
        storeBoolean(viewModel.settings.preferences, "b2b_payments_dismissed", true)
        viewModel.actions.post(PageAction.Dismiss)
      }
      2 -> {
        val builder = o as NavGraphBuilder
        val navController = lease as NavHostController
        // Both destinations share the captured controller, each wrapped in ComposableLambdaImpl
        // with its own fixed key; the main one goes through register and the overlay through
        // composable.
        RecipeBuilderDestination.destination.register(builder,
            ComposableLambdaImpl(770152927, NavGraphComposable.Content(navController), true))
        val overlay = RecipeBuilderOverlayDestination.destination
        val content = ComposableLambdaImpl(1782674504, NavGraphComposable.OverlayContent(navController), true)
        overlay.composable(builder, content)
      }
      3 -> {
        val item = o as RecipeModelViewData
        (lease as Function2<RecipeModelViewData, Int, *>).invoke(item, -1)
      }
      else -> {
        val manager = o as FragmentManager
        val transaction: FragmentTransaction = manager.beginTransaction()
        // The same enter and exit pair is reused for the pop slots, so going back plays the same
        // animations as going forward.
        transaction.setCustomAnimations(
              2130772005,
              2130772006,
              2130772005,
              2130772006)
        // Replaces the container's contents with the captured fragment, without a tag. The
        // back-stack entry lets back navigation undo the replace, and commit schedules the
        // transaction rather than running it at once.
        transaction.replace(2131362501, lease as Fragment, null)
        transaction.addToBackStack(null)
        transaction.commit()
      }
    }
    return Unit
  }
}
