/*
 * Turns each navigation action from the cookbook category overview view model into a UI side
 * effect: starting login, opening sheets and dialogs, pushing child pages or starting activities.
 * The composable builds the login launcher and reads the intent factory, fragment factory and
 * advertisement handler during composition. A LaunchedEffect then collects the actions and handles
 * them one at a time in a single when. Sheets and dialogs are identified by fragment tags, and the
 * edit dialog's tag is reused to dismiss it. Results from these dialogs return through
 * FavoritesBottomSheetObserver, and the login result returns to the view model through
 * onLoginResult.
 */
package cookbook.navigation

import model.convert.toApiAction
import app.recipe2.mapToRecipeCard
import navargs.SelectedIngredient
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog3.EditTextDialogFragment
import app.dialog3.HorizontalButtonsStyledDialog
import app.dialog3.showIfNotShown as showFragment
import app.fragment.insets.FragmentInsetsListener
import app.cookbook.CookbookCategoryOverviewScreen
import app.cookbook.CookbookCategoryOverviewViewModel
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import app.advertisement3.CachedInstanceHolder
import cookbook.view.CookbookAction
import app.search5.RecipeSearchType as ListType
import app.models.RecipeSearchArgs
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider

/**
 * Must run inside composition under the providers read below, because the launcher and the
 * CompositionLocal reads are composable calls that the effect's coroutine cannot make.
 */
@Composable
fun HandleCookbookCategoryOverviewNavigationEffect(
    delegate: CookbookCategoryOverviewViewModel,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    navigationController: FragmentInsetsListener
) {
    // Keyed on delegate, so the same lambda survives recompositions and a new one is made only
    // when the view model instance changes.
    val onResult: (ActivityResult) -> Unit = remember(delegate) { { result -> delegate.onLoginResult(result) } }

    // The launcher has to be registered here in composition; the effect below only calls launch on
    // it.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult
    )
    // These three values are read now and captured, since .current cannot be read inside the
    // LaunchedEffect block.
    val intentFactory = ActivityIntentFactoryProvider.current
    val fragmentFactory = FragmentFactoryProvider.current
    val advertisementClickHandler = CachedInstanceHolder.sharedInstance.current

    // Collection starts when this enters composition and is cancelled when it leaves; a new
    // delegate cancels it and starts collecting from the new one.
    LaunchedEffect(delegate) {
        // collect suspends for the life of the effect, so actions are handled strictly in emission
        // order, one at a time.
        delegate.actions
            .collect { action ->
                when (action) {
                    is CookbookAction.Advertisement -> {
                        // The ad handler receives the activity so that it can start whatever the
                        // advertisement opens.
                        advertisementClickHandler.onAdvertisementClick(action.advertisement, activity)
                    }
                    CookbookAction.Login -> {
                        // The result comes back through onResult.
                        launcher.launch(intentFactory.createLoginIntent())
                    }
                    is CookbookAction.FavorizeBottomSheet -> {
                        // The tag check stops a second favorites sheet from stacking on the first
                        // when the action arrives twice, for example after a double tap.
                        val tag = "favorites_fragment_tag"
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            (fragmentFactory.favoriteRecipes(action.recipeId, action.recipeAuthor.toApiAction(), action.source) as DialogFragment)
                                .show(fragmentManager, tag)
                        }
                    }
                    is CookbookAction.RecipeDetails -> {
                        // The recipe is converted to a card model before the details page is built
                        // and pushed as a child fragment; the second argument is always null here.
                        navigationController.onChildFragmentAdded(
                            fragmentFactory.recipeDetails(action.recipe.mapToRecipeCard(), null)
                        )
                    }
                    is CookbookAction.ExternalRecipe -> {
                        // External recipes open in a web view activity rather than a fragment, so
                        // the back stack of the tab is unchanged.
                        activity.startActivity(intentFactory.createWebViewIntent(action.url))
                    }
                    is CookbookAction.CookbookSearch -> {
                        // The category search passes the category id, while the recently shopped
                        // search below passes an explicit list of recipe ids instead; both carry
                        // the showAddToCart flag through.
                        navigationController.onChildFragmentAdded(
                            fragmentFactory.recipeSearchWithArgs(
                                RecipeSearchArgs(
                                    recipeSearchType = ListType.COOKBOOK_FAVORITE_RECIPES_SEARCH,
                                    categoryId = action.categoryId,
                                    showAddToCart = action.showAddToCart,
                                )
                            )
                        )
                    }
                    is CookbookAction.CookbookRecentlyShoppedSearch -> {
                        navigationController.onChildFragmentAdded(
                            fragmentFactory.recipeSearchWithArgs(
                                RecipeSearchArgs(
                                    recipeSearchType = ListType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_SEARCH,
                                    recipeIds = action.recipeIds,
                                    showAddToCart = action.showAddToCart,
                                )
                            )
                        )
                    }
                    CookbookAction.CookbookCategoryMoreMenuBottomSheet -> {
                        val tag = "more_menu_fragment_tag"
                        // Showing happens only when no fragment with this tag exists, so repeated
                        // taps on the more menu open a single sheet.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            CookbookCategoryOverviewScreen().showFragment(
                                fragmentManager,
                                tag
                            )
                        }
                    }
                    is CookbookAction.CookbookCategoryMoreMenuEditCategoryNameDialog -> {
                        // The current category name is prefilled as the entered text, the hint is
                        // empty and there is no subtitle.
                        EditTextDialogFragment.DoubleButtonEditTextDialogViewDataParcelable(
                            dialogTitle = activity.getString(R.string.cookbook_more_menu_view_category_edit_dialog_title),
                            dialogSubtitle = null,
                            enteredText = action.currentCategoryName,
                            hint = "",
                            positiveButtonText = activity.getString(R.string.cookbook_more_menu_view_category_edit_dialog_edit_button_action),
                            negativeButtonText = activity.getString(R.string.common_dialog_close)
                        ).run {
                            val fragment = EditTextDialogFragment()
                            // The dialog receives its view data only through its arguments bundle
                            // under this key.
                            fragment.arguments = Bundle().apply {
                                putParcelable(
                                    "edit_text_dialog_view_data_key",
                                    this@run
                                )
                            }
                            // This tag must match the lookup in
                            // CloseCookbookCategoryMoreMenuEditDialog, or that action cannot find
                            // the dialog. The typed name returns through the
                            // "editTextDialogRequestKey" result that FavoritesBottomSheetObserver
                            // listens for.
                            fragment.showFragment(
                                fragmentManager,
                                tag = "more_menu_edit_category_name_fragment_tag"
                            )
                        }
                    }
                    CookbookAction.CookbookCategoryMoreMenuDeleteCategoryDialog -> {
                        val arguments = HorizontalButtonsStyledDialog.Arguments(
                            title = activity.getString(R.string.cookbook_more_menu_view_category_delete_dislog_title),
                            description = activity.getString(R.string.cookbook_more_menu_view_category_delete_dialog_description),
                            primaryButtonText = activity.getString(R.string.cookbook_more_menu_view_category_delete_dialog_delete_button_action),
                            secondaryButtonText = activity.getString(R.string.common_dialog_close),
                        )
                        val dialog = HorizontalButtonsStyledDialog()
                        // The arguments object goes into the bundle under "arguments", the only
                        // input the dialog gets from here.
                        dialog.arguments = bundleOf("arguments" to arguments)
                        // FavoritesBottomSheetObserver listens on this tag with
                        // "positive_button_key" appended, so both strings have to change together.
                        dialog.showFragment(
                            fragmentManager,
                            tag = "more_menu_delete_category_fragment_tag"
                        )
                    }
                    CookbookAction.CloseCookbookCategoryMoreMenuEditDialog -> {
                        // If no fragment has this tag, or it is not a DialogFragment, the action
                        // does nothing.
                        fragmentManager.findFragmentByTag("more_menu_edit_category_name_fragment_tag")?.let { fragment ->
                            when (fragment) {
                                is DialogFragment -> fragment.dismiss()
                                else -> Unit
                            }
                        }
                    }
                    CookbookAction.CloseCookbookCategoryMoreMenuDeleteDialog -> {
                        // Unlike the edit dialog, this one is closed through the activity's back
                        // handling and not by a tag lookup.
                        activity.onBackPressed()
                    }
                    is CookbookAction.TelteLioBottomSheet -> {
                        val tag = "specify_ingredients_fragment_tag"
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            // Each ingredient is reduced to its product's webshopId, which is null
                            // for an ingredient without a product. The added products or
                            // ingredients return under "specify_ingredients_result_key".
                            val ingredients = fragmentFactory.ingredients(
                                action.recipeId,
                                action.servingSize,
                                action.ingredients.map { SelectedIngredient(SelectedIngredient.Ingredient(it.ingredient.product?.webshopId)) },
                                action.boostedProductId,
                                null,
                            )
                            // A page (not a sheet) goes onto the tab through the insets listener.
                            if (ingredients is DialogFragment) ingredients.show(fragmentManager, tag)
                            else navigationController.onChildFragmentAdded(ingredients)
                        }
                    }
                }
            }
    }
}
