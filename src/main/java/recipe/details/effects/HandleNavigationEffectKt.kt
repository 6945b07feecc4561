/*
 * Turns each navigation event from the recipe detail view model into an Android action, such as
 * showing a bottom sheet, starting an activity or sharing text. Three activity-result launchers
 * are registered during composition, and their results flow back into the view model's login,
 * recipe builder and step-by-step callbacks. The factories and the advertisement click handler are
 * read from composition locals. A single coroutine keyed on the view model then collects
 * navigationEvents and dispatches on the Destination type. Each sheet is shown under a fixed tag,
 * and only if no fragment with that tag is already attached.
 */
package recipe.details.effects

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import app.action2.SearchType
import app.advertisement3.CachedInstanceHolder
import app.fragment.insets.FragmentInsetsListener
import app.search2.SearchArgs
import app.search2.SearchOrigin
import navargs.SelectedIngredient
import app.cooking.base.Destination
import app.cooking.base.MoreOptionsSheetFragment
import app.cooking.base.RecipeDetailViewModel
import app.cooking.base.VariantsBottomSheet
import app.model.RecipeAuthorType
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider
import app.recipe.viewdata.RecipeVariantsViewData
import app.recipes.state.MoreOptionsSheetRowViewData as MoreOptionAction
import web.WebActivityLauncher
import app.web.WebPage
import model.convert.toApiAction

@Composable
internal fun HandleNavigationEffect(
    viewModel: RecipeDetailViewModel,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
) {

    // Registered during composition rather than inside the collector, so they exist before any
    // event launches them; each routes its ActivityResult to the matching view model callback.
    val searchLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), viewModel::onLoginResult)
    val recipeBuilderLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), viewModel::onRecipeBuilderResult)
    val stepByStepLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), viewModel::onStepByStepResult)

    // Read here because composition locals can only be read during composition, not from inside
    // the LaunchedEffect coroutine.
    val intentFactory = ActivityIntentFactoryProvider.current
    val fragmentFactory = FragmentFactoryProvider.current
    val advertisementClickHandler = CachedInstanceHolder.sharedInstance.current

    // Keyed on the view model: the collector starts on first composition and is cancelled when
    // this composable leaves composition. It restarts only if a different view model instance is
    // passed, so a new activity or fragmentManager alone does not restart it, and the captured
    // ones stay in use.
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents
            .collect { event ->
                when (event) {
                    is Destination.Advertisement -> {
                        advertisementClickHandler.onAdvertisementClick(event.advertisement, activity)
                    }
                    is Destination.TelteLioBottomSheet -> {
                        // The tag both names the shown fragment and is the key for the duplicate
                        // check below.
                        val telteLioTag = "specify_ingredients_fragment_tag"
                        val existingFragment =
                            fragmentManager.findFragmentByTag(telteLioTag)
                        // Skipped when a fragment with this tag already exists. Each ingredient is
                        // passed on as only its product's webshopId, which is null when the
                        // ingredient has no product.
                        if (existingFragment == null) {
                            // The fragment factory's ingredients screen takes the selected ingredients' products;
                            // a page (not a sheet) goes onto the tab through the activity.
                            val ingredients = fragmentFactory.ingredients(event.recipeId, event.servingSize,
                                event.ingredients.map { SelectedIngredient(SelectedIngredient.Ingredient(it.ingredient.product?.webshopId)) },
                                event.boostedProductId, event.analyticsListName)
                            // A DialogFragment is shown as a sheet under the tag. Any other
                            // fragment goes to the activity, which must implement
                            // FragmentInsetsListener or the cast throws ClassCastException.
                            if (ingredients is DialogFragment) ingredients.show(fragmentManager, telteLioTag)
                            else (activity as FragmentInsetsListener).onChildFragmentAdded(ingredients)
                        }
                    }
                    is Destination.VariantListBottomSheet -> {
                        val variantsFragmentTag = "variants_fragment_tag"
                        val existingFragment =
                            fragmentManager.findFragmentByTag(variantsFragmentTag)
                        if (existingFragment == null) {
                            // The variants and the selected recipe id go in through the arguments
                            // bundle; a chosen variant comes back through the variants_result
                            // listener registered in SheetResultLifecycleObserver.
                            VariantsBottomSheet().also { dialog ->
                                dialog.arguments =
                                    bundleOf("variants_key" to RecipeVariantsViewData(event.variants),
                                        "selected_recipe_id_key" to event.id)
                            }.show(fragmentManager, variantsFragmentTag)
                        }
                    }
                    is Destination.ShareRecipe -> {
                        // Builds a plain-text ACTION_SEND and wraps it in a system chooser. The
                        // calling package is stored under both the androidx key and the older
                        // support-library key, so a receiver reading either one finds it.
                        val shareIntent = Intent().setAction(Intent.ACTION_SEND)
                        shareIntent.putExtra(
                            "androidx.core.app.EXTRA_CALLING_PACKAGE",
                            activity.packageName,
                        )
                        shareIntent.putExtra(
                            "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                            activity.packageName,
                        )
                        // Opens the share target as a separate document task rather than inside
                        // this task.
                        shareIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
                        )
                        var componentName: ComponentName?
                        var callingActivity: Activity? = null
                        var context: Context = activity
                        // Unwrap the context until the hosting activity is found
                        while (context is ContextWrapper) {
                            // The FragmentActivity passed in is already an Activity, so the loop
                            // ends on its first pass with callingActivity set to it.
                            if (context is Activity) {
                                callingActivity = context
                                break
                            } else {
                                context = context.baseContext
                            }
                        }
                        // The calling component is added only when an Activity was found, again
                        // under both keys.
                        if (callingActivity != null) {
                            componentName = callingActivity.componentName
                            shareIntent.putExtra(
                                "androidx.core.app.EXTRA_CALLING_ACTIVITY",
                                componentName,
                            )
                            shareIntent.putExtra(
                                "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                                componentName,
                            )
                        }
                        // The sharing text is resolved against the activity's resources at the
                        // moment the event arrives.
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            event.sharingText.resolve(activity.resources) as CharSequence,
                        )
                        // Only text is shared. Any stream extra and clip data are removed, so no
                        // content URI goes to the target.
                        shareIntent.setType("text/plain")
                        shareIntent.setAction(Intent.ACTION_SEND)
                        shareIntent.removeExtra(Intent.EXTRA_STREAM)
                        shareIntent.setClipData(null)
                        // Clears only FLAG_GRANT_READ_URI_PERMISSION and keeps
                        // FLAG_ACTIVITY_NEW_DOCUMENT and any other flag already set.
                        shareIntent.setFlags(shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv())
                        // A null chooser title leaves the title to the system.
                        activity.startActivity(
                            Intent.createChooser(shareIntent, null))
                    }
                    is Destination.RecipeBuilder -> {
                        // Started for result, so returning from the builder calls
                        // onRecipeBuilderResult.
                        intentFactory.createRecipeBuilderIntent(
                            event.recipeBuilderNavigationArgs).let { intent ->
                            recipeBuilderLauncher.launch(intent)
                        }
                    }
                    is Destination.FavorizeBottomSheet -> {
                        val favoritesFragmentTag = "favorites_fragment_tag"
                        val existingFavoritesFragment =
                            fragmentManager.findFragmentByTag(favoritesFragmentTag)
                        // The factory's favorites screen must be a DialogFragment, or the cast
                        // throws ClassCastException. The author is converted with toApiAction
                        // before being passed.
                        if (existingFavoritesFragment == null) {
                            (fragmentFactory.favoriteRecipes(event.recipeId,
                                    event.recipeAuthor.toApiAction(), event.favoriteRecipesScreenSource) as DialogFragment)
                                .show(fragmentManager, favoritesFragmentTag)
                        }
                    }
                    // The login result returns to onLoginResult through searchLauncher.
                    Destination.LoginScreen -> {
                        intentFactory.createLoginIntent().let { intent ->
                            searchLauncher.launch(intent)
                        }
                    }
                    // Destination.Empty opens the NUTRISCORE_INFO_PAGE web page with a plain
                    // startActivity, so no result comes back.
                    Destination.Empty -> {
                        WebActivityLauncher.Factory.forRegistration(activity,
                            WebPage.NUTRISCORE_INFO_PAGE).createIntent().also { intent ->
                                activity.startActivity(intent)
                        }
                    }
                    is Destination.VideoPlayer -> {
                        // Started without a result launcher, so leaving the video triggers no view
                        // model callback. The recipe id is converted to Long and the third
                        // argument is null.
                        val intent = intentFactory.createVideoIntent(event.videoPlayerArgs,
                            event.recipeId.toLong(), null)
                        activity.startActivity(intent)
                    }
                    is Destination.MoreOptionsBottomSheet -> {
                        val moreOptionFragmentTag = "more_options_fragment_tag"
                        val existingMoreOptionFragment =
                            fragmentManager.findFragmentByTag(moreOptionFragmentTag)
                        if (existingMoreOptionFragment == null) {
                            // Member-created recipes get EDIT and PRINT, and every other author
                            // type gets SHARE and PRINT. listOfNotNull drops whichever branch
                            // yields null, and PRINT is always last.
                            val recipeAuthorType = event.recipeAuthor.type
                            val actions = listOfNotNull(
                                if (recipeAuthorType == RecipeAuthorType.MEMBER_CREATED) {
                                    MoreOptionAction.EDIT
                                } else {
                                    null
                                },
                                if (recipeAuthorType != RecipeAuthorType.MEMBER_CREATED) {
                                    MoreOptionAction.SHARE
                                } else {
                                    null
                                },
                                MoreOptionAction.PRINT,
                            )
                            val moreOptionSheet = MoreOptionsSheetFragment()
                            // Actions travel as enum ordinals, so the sheet must decode them with
                            // the same MoreOptionAction order; reordering that enum changes which
                            // row each number means. For example, a member recipe sends
                            // [EDIT.ordinal, PRINT.ordinal].
                            moreOptionSheet.arguments =
                                bundleOf("more_options_sheet_args" to actions.map { it.ordinal }.toIntArray())
                            moreOptionSheet.show(fragmentManager, moreOptionFragmentTag)
                        }
                    }
                    is Destination.SearchByTag -> {
                        // Opens search results for the event's tag, with empty maps for the
                        // remaining arguments; no result is awaited.
                        activity.startActivity(intentFactory.createSearchResults(SearchArgs(0, event.tag,
                            null, SearchType.SEARCH_RECIPES, SearchOrigin.Recipes, emptyMap(), emptyMap(), null)))
                    }
                    is Destination.StepByStepCooking -> {
                        // The recipe id is passed as a string; returning from step-by-step cooking
                        // calls onStepByStepResult.
                        intentFactory.createRecipesWithExtras(event.recipeId.toString(),
                            event.servingSizeArgs).let { intent ->
                            stepByStepLauncher.launch(intent)
                        }
                    }
                }
        }
    }
}
