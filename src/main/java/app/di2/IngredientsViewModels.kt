/*
 * Builds the recipe ingredients sheet's view model by hand from AppComponent's providers. One
 * own-recipes repository sits under both the recipe detail repository and the recipes repository,
 * so reads and saves go through the same local store. One variation-group use case drives the
 * three experiment checks. Every call creates a new database helper and new repositories.
 */
package app.di2

import app.campaign.CampaignVisitRecorder
import app.campaign.CampaignVisitStore
import app.campaign.CampaignVisitTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.cookbook.repository.RecipeDetailRepository
import app.cookbook.repository.RecipesRepository
import app.json2.JsonMapper
import app.preferences2.AppPreferences
import app.recipe.api.RecipeIngredientApi
import app.recipes.storage.OwnRecipesHolder
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.RecipesDatabaseHelper
import app.recipes.usecase.GetOblavikRecipeDetailUseCase
import app.recipes.usecase.GetShoppableIngredientsUseCase
import app.recipes.usecase.SaveShoppableRecipeUseCase
import app.shoppinglist.ShoppingListSummary2
import teltelio.SaveShoppablesDelegate
import teltelio.TelteLioViewModel
import usecase.IsProductCardWithCheckboxEnabledUseCase
import usecase.IsSmallProductCardOnProductSuggestionsEnabledUseCase
import usecase.IsVagueTermSearchEnabledUseCase

/**
 * the recipe's ingredients sheet (teltelio.TelteLioFragment): the recipe
 * (recipes/v1/recipe/{id}) and its shoppable ingredients with their suggested products
 * (recipes/v2/recipe/{id}/shoppable-ingredients) from the recipe detail repository; the chosen products and
 * ingredients go on the active list (the order being edited, else my list), the choice is saved by the
 * recipes repository (GraphQL); the sheet's experiments from the member's variation groups.
 */
internal fun ViewModelComponent.createTelteLioViewModel(): TelteLioViewModel {
    val application = appComponent.application
    // Opens the own-recipes database by file name with version 1 and a null third argument; a new
    // helper is created on each call.
    val ownRecipes = OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1))
    // Reads recipes over GraphQL and ingredients over the Retrofit API, with the shared
    // own-recipes repository beside them.
    val recipeDetails = RecipeDetailRepository(application, appComponent.graphQLClientProvider.get(),
        appComponent.retrofitProvider.get().create(RecipeIngredientApi::class.java), ownRecipes)
    // Saving shoppable recipes goes through this repository, which shares ownRecipes with the
    // detail repository.
    val recipes = RecipesRepository(AppPreferences(application), JsonMapper(), ownRecipes,
        appComponent.graphQLClientProvider.get(), OwnRecipesHolder())
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    // The vague-term search, checkbox card and small suggestion card checks all use this one
    // instance.
    val variationGroups = IsVariationGroupAssignedUseCase(prilaNix)
    // Arguments are positional. The campaign store, tracker and recorder each get their own
    // CountCampaignVisitUseCaseImpl over the same repository.
    return TelteLioViewModel(
        GetOblavikRecipeDetailUseCase(recipeDetails),
        GetShoppableIngredientsUseCase(recipeDetails, GetGenericCampaignPropertiesUseCase(ObserveAssignmentsUseCase(prilaNix)),
            CountCampaignVisitUseCaseImpl(prilaNix)),
        SaveShoppablesDelegate(SaveShoppableRecipeUseCase(recipes)),
        ShoppingListSummary2(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get()),
        appComponent.analyticsTrackerProvider.get(),
        IsVagueTermSearchEnabledUseCase(variationGroups),
        IsProductCardWithCheckboxEnabledUseCase(variationGroups),
        IsSmallProductCardOnProductSuggestionsEnabledUseCase(variationGroups),
        CampaignVisitStore(CountCampaignVisitUseCaseImpl(prilaNix)),
        CampaignVisitTracker(CountCampaignVisitUseCaseImpl(prilaNix)),
        CampaignVisitRecorder(CountCampaignVisitUseCaseImpl(prilaNix)),
        createResponsiveProductCardViewDataMapper(),
        savedStateHandle,
    )
}
