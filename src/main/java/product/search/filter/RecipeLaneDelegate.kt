/*
 * Adds a recipe lane to product search results when the results allow it. setParams must run
 * before loadRecipeLane, since the lateinit state is unset until then. Loading skips results that
 * have an excluded category or that are in the recipe tab variant. Otherwise it searches recipes
 * for the current query and replaces the paging factory with one mapped through
 * RecipeLaneInserter. The inserter and RecipeLaneObserver read this delegate's state, laneFilters
 * and grid column count.
 */
package product.search.filter

import com.eldevex.albertheijn.R

import kotlinx.coroutines.CoroutineScope
import app.experiment.variation.ExperimentRegistry
import app.label.text.ResourceString
import app.model.basket.ProductCardViewData
import app.model.basket.details
import app.navigation7.NavigationAction
import app.productsearch4.ProductSearchScreenState
import app.recipe2.RecipesLaneViewData
import app.recipe2.toRecipeViewData
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.data
import app.recipes.usecase.VariationGroupGateB
import app.search2.SortOrder
import app.ui.component.StateOwner
import app.util.flow.SingleLiveEvent
import app.tracking6.EventTracker
import shop.viewdata.ObvaBexViewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Fetches the [RecipesLaneViewData] and updates the provided [state]'s paged data items accordingly
 * */
class RecipeLaneDelegate(
  val searchRecipesUseCase: SearchRecipesUseCase,
  val gridColumnCountState: StateOwner,
  val scope: CoroutineScope,
  val eventTracker: EventTracker,
  val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB
) : LaneParams<ProductSearchScreenState> {

  lateinit var navigateEvent: SingleLiveEvent<NavigationAction>
  /**
   * Reading it before setParams throws UninitializedPropertyAccessException.
   */
  lateinit var state: MutableStateFlow<ProductSearchScreenState>

  /**
   * Item classes that RecipeLaneInserter counts and sizes as grid cells when it places the lane.
   */
  val laneFilters = listOf(
    ProductCardViewData::class,
    ObvaBexViewData::class
  )

  override fun setParams(params: LaneParams.Params<ProductSearchScreenState>) {
    state = params.state
    navigateEvent = params.navigateEvent
  }

  override suspend fun loadRecipeLane() = fetchLane()

  suspend fun fetchLane() {
    // No recipe lane when the results contain products from one of the excluded categories
    if (state.value
        .pagingFactory
        .create()
        ?.items?.any {
          // Categories must match a listed name exactly. A null factory result or item list makes
          // the check false, so loading goes on.
          it is ProductCardViewData && it.details.category in RecipeLaneCategories.categories
        } == true) {
      return
    }

    // No recipe lane for the recipe tab variant
    if (state.value.screenFeatures.variationGroups.contains(
        ExperimentRegistry.ProductSearchRecipeTab.variantOne
      )
    ) {
      return
    }

    // A null result, null recipes or an empty list leave the state untouched.
    searchRecipesUseCase.search(
      query = state.value.query.text,
      sortOrder = SortOrder.MOST_RELEVANT.name,
    ).data
      ?.recipes
      ?.takeIf { it.isNotEmpty() }
      ?.let { recipes ->
        val isCookingLabelEnabled = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled()
        // At most seven recipes are shown, under a fixed lane id of 1.
        state.updateLane(
          RecipesLaneViewData(
            id = 1L,
            heading = ResourceString(R.string.recipe_lane_heading),
            recipes = recipes.take(7).map {
              toRecipeViewData(
                it,
                emptyList(),
                false,
                isCookingLabelEnabled,
                false
              )
            }
          )
        )
      }
  }

  fun MutableStateFlow<ProductSearchScreenState>.updateLane(
    recipesLaneViewData: RecipesLaneViewData
  ) {
    // update may run the lambda more than once under contention. Each run wraps the current
    // factory, so every list it produces passes through the inserter.
    this.update { screenState: ProductSearchScreenState ->
      screenState.copyWith(
        pagingFactory = screenState
          .pagingFactory
          .map(RecipeLaneInserter(this@RecipeLaneDelegate, recipesLaneViewData))
      )
    }
  }
}
