/*
 * Turns each list of lane slot states from a mutable state flow into one LaneState and hands it to
 * a downstream collector. Collecting LanesViewStateFlow subscribes to the upstream flow through a
 * private collector, which maps every incoming list to exactly one emitted state. An empty list
 * means loading, a list made only of unavailable slots means an error, and anything else becomes
 * content. For content, each slot expands into zero or more lane view data items, the lists are
 * joined, and runs of loading placeholders are merged. The delegate supplies the label flag and
 * the mapper for one lane kind; the label flag and the date check are computed once per list and
 * shared by all its slots.
 */
package app.cooking.overview

import com.eldevex.albertheijn.R

import app.helpers.mapItems
import app.home.LaneSlotState
import app.home.LaneState
import app.home.lanes.AdvertisementLaneViewData
import app.home.lanes.BubbleCollectionViewData
import app.home.lanes.BubbleType
import app.home.lanes.CmsLaneViewData
import app.home.lanes.EmptyLaneViewData
import app.home.lanes.ZalbeBexComponentLaneViewData as ZalbeBexLaneViewData
import app.home.lanes.LaneHeaderViewData
import app.home.lanes.LaneViewData
import app.home.lanes.MemberLaneState
import app.home.lanes.QuickEntryLaneViewData
import app.home.lanes.SearchFieldLaneViewData
import app.home.lanes.ThemePagesLaneViewData
import app.label.text.RawString
import app.label.text.ResourceString
import app.menu.state.AdvertisementLaneDataModel
import app.menu.state.BubblesLaneDataModel
import app.menu.state.CmsLaneDataModel
import app.menu.state.ZalbeBexLaneDataModel
import app.menu.state.LaneSource
import app.menu.state.LaneType
import app.menu.state.MemberState
import app.menu.state.QuickEntryLaneDataModel
import app.menu.state.RecipesLaneDataModel
import app.menu.state.SearchFieldLaneDataModel
import app.menu.state.ThemePagesLaneDataModel
import app.menu.state.WeGiveUpLaneDataModel
import app.model.Bubble
import app.model.Bubble2
import app.model.BubbleModelType
import app.model.HomeSection
import app.model.Position
import app.recipe2.toRecipeViewDataWithDefaults
import app.recipe2.RecipesLaneViewData
import shopping.intent.state.GarleTroState
import dialog.doublebutton.mapSafely
import image.source.ImageSource
import image.source.toUrl
import image.source.toUrls
import messagefactory.buildMessage
import nl.ah.appie.util.model.MappingException
import mappers.BubbleToState
import mappers.FilterItemMapper
import mappers.ProductMapper
import mappers.RecipeListToState
import mappers.RecipeMappers
import java.time.LocalDate
import java.time.Month
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each collect call starts its own subscription to upstream, so several collectors each map every
 * list independently; because upstream is a StateFlow, a new collector first gets its current
 * value.
 */
internal class LanesViewStateFlow(
    private val upstream: MutableStateFlow<List<LaneSlotState>>,
    private val delegate: CookingOverviewStateDelegate
) : Flow<LaneState> {

    override suspend fun collect(collector: FlowCollector<LaneState>) {
        // This suspends for as long as upstream is collected; a StateFlow never completes, so it
        // returns only through cancellation or an exception thrown from emit.
        upstream.collect(LanesViewStateCollector(collector, delegate))
    }

    /**
     * Adapter that receives the raw slot lists and forwards mapped states to the wrapped
     * downstream collector.
     */
    private class LanesViewStateCollector(
        private val collector: FlowCollector<LaneState>,
        private val delegate: CookingOverviewStateDelegate
    ) : FlowCollector<List<LaneSlotState>> {

        /**
         * Any exception raised while mapping, such as the MappingException for an unsupported
         * recipe lane, leaves this method without emitting and ends the whole collection.
         */
        override suspend fun emit(value: List<LaneSlotState>) {
            val state = when {
                // This check must come before the all-unavailable check, because all returns true
                // on an empty list and an empty list would otherwise be reported as an error with
                // a null cause.
                value.isEmpty() -> LaneState.Loading
                value.all { it is LaneSlotState.NotAvailableSlot } -> {
                    // The list is non-empty and every slot is unavailable here, so the first slot
                    // always exists; only its error is reported and the errors of the other slots
                    // are dropped.
                    LaneState.Error(value.filterIsInstance<LaneSlotState.NotAvailableSlot>()
                        .firstOrNull()?.error)
                }
                else -> {
                    // True only from 27 through 31 December by the system clock, for example 27
                    // December gives true and 26 December or 1 January give false; it is read once
                    // per upstream list, so it does not change until upstream emits again.
                    val isEndOfYear = LocalDate.now().run { month == Month.DECEMBER && dayOfMonth in 27..31 }
                    // Called once per list and reused by the recipe, CMS, mapper-based, theme page
                    // and week menu lanes, so every lane in one emission sees the same value.
                    val showAddToCart = delegate.isLabelEnabledUseCase()
                    // A mix of loading and unavailable slots still gives content: loading slots
                    // add one placeholder each, and unavailable slots add nothing.
                    LaneState.Content(value.flatMap { slotState ->
                    when (slotState) {
                        is LaneSlotState.LoadingSlot -> listOf(EmptyLaneViewData)
                        is LaneSlotState.NotAvailableSlot -> emptyList()
                        is LaneSlotState.SuccessSlot -> when (slotState.data) {
                            // Matched by equality because the search field data model is a single
                            // object, and it maps to the single search field view object.
                            SearchFieldLaneDataModel -> listOf(SearchFieldLaneViewData)

                            is RecipesLaneDataModel -> {
                                // Only these three lane types are accepted for a recipe lane; any
                                // other type throws, which ends the collection as described at
                                // emit.
                                val recipeLaneSource = when (slotState.supportedLaneType) {
                                    LaneType.NEW_RECIPES -> LaneSource.NEW_RECIPES
                                    LaneType.OWN_RECIPES -> LaneSource.OWN_RECIPES
                                    LaneType.RECENT_RECIPES -> LaneSource.RECENT_RECIPES
                                    else -> throw MappingException("Recipe Lane type not supported")
                                }

                                // The data model itself is passed as meta so the mapper can read
                                // lane-level fields alongside each recipe.
                                slotState.data.recipes.mapItems(
                                    RecipeListToState(
                                        source = recipeLaneSource,
                                        meta = slotState.data,
                                        showAddToCart = showAddToCart
                                    )
                                )
                            }

                            is BubblesLaneDataModel -> {
                                // Builds one view item per bubble first, because the mapper below
                                // needs the full list of built items.
                                val recipeBubbles = slotState.data.bubbles.map {
                                    BubbleCollectionViewData(
                                        id = it.id,
                                        type = it.type,
                                        theme = it.theme,
                                        title = it.title,
                                        titleColor = if (it.isViewed) R.color.dirty_white else R.color.black,
                                        isViewed = it.isViewed,
                                        dateSpan = it.publicationEnd,
                                        squareImage = it.image?.toUrl(true),
                                        recipeImages = when (val firstBubble =
                                            it.bubbleImages.firstOrNull()) {
                                            // A bubble with no images gets an empty Urls source
                                            // rather than null.
                                            null -> ImageSource.Urls(
                                                emptyList(),
                                                true
                                            )
                                            else -> when (firstBubble.type) {
                                                // Only the first bubble's images are used, and the
                                                // cast assumes that a model whose type is RECIPE is
                                                // a BubbleRecipeModel; a mismatch throws
                                                // ClassCastException, and the same holds for the two
                                                // lines below.
                                                BubbleModelType.RECIPE -> (firstBubble as Bubble2.BubbleRecipeModel).bubbleImages.toUrls()
                                                BubbleModelType.FLEX_PAGE -> (firstBubble as Bubble2.BubbleZalbeBexModel).bubbleImages.toUrls()
                                                BubbleModelType.PRODUCTS -> (firstBubble as Bubble2.BubbleProductModel).bubbleImages.toUrls()
                                            }
                                        },
                                        bubbleIconType = slotState.data.bubbleIconType,
                                        bubbleViewDataType = when {
                                            // Branch order sets priority: viewed beats bonus and
                                            // bonus beats theme, so a viewed bonus bubble with the
                                            // Christmas theme becomes VIEWED.
                                            it.isViewed -> BubbleType.VIEWED
                                            it.type == Bubble.Type.BONUS -> BubbleType.BONUS
                                            it.theme == Bubble.Theme.CHRISTMAS -> BubbleType.CHRISTMAS
                                            it.theme == Bubble.Theme.PRICE_FAVOURITES -> BubbleType.PRICE_FAVOURITES
                                            else -> BubbleType.DEFAULT
                                        }
                                    )
                                }

                                // The mapper gets both the built list and the lane data model, not
                                // only each single item.
                                recipeBubbles.mapItems(BubbleToState(recipeBubbles, slotState.data))
                            }

                            is ZalbeBexLaneDataModel -> listOf(
                                delegate.zalbeBexMapper.mapItem(
                                    slotState.data.zalbeBexModel,
                                    0,
                                    "cookingZalbeBexFenvoTia",
                                    2,
                                    false,
                                    showAddToCart,
                                    null
                                ).let(::ZalbeBexLaneViewData)
                            )

                            is CmsLaneDataModel -> slotState.data.cmsLanes.mapNotNull { laneData ->
                                val laneSource = when (slotState.data.position) {
                                    // This when has no else branch, so it must cover every
                                    // Position value; adding a value to Position will require a
                                    // new branch here.
                                    Position.TOP -> LaneSource.CMS_TOP
                                    Position.BOTTOM -> LaneSource.CMS_BOTTOM
                                }
                                // A CMS lane without recipes is dropped through mapNotNull, so it
                                // leaves no item and no placeholder.
                                if (laneData.recipes.isEmpty()) return@mapNotNull null

                                // The source is stored as the LaneSource ordinal, so reordering
                                // the LaneSource constants changes the value written here.
                                CmsLaneViewData(
                                    id = laneData.id,
                                    position = slotState.data.position,
                                    item = RecipesLaneViewData(
                                        source = laneSource.ordinal.toLong(),
                                        title = RawString(laneData.title),
                                        recipes = laneData.recipes.map {
                                            // The budget label follows the label use case flag,
                                            // while addToCartVisible below comes from the CMS data
                                            // model's own flag, so the two can differ.
                                            toRecipeViewDataWithDefaults(
                                                it,
                                                slotState.data.recipeExtras,
                                                showBudgetLabel = showAddToCart
                                            )
                                        },
                                        addToCartVisible = slotState.data.showAddToCart
                                    )
                                )
                            }

                            is AdvertisementLaneDataModel -> listOf(
                                AdvertisementLaneViewData(
                                    state = slotState.data.advertisementModel?.let(
                                        GarleTroState::Available
                                    ) ?: GarleTroState.Idle
                                )
                            )
                            is WeGiveUpLaneDataModel -> slotState.data.models.mapItems(
                                FilterItemMapper(
                                    isItems = isEndOfYear
                                )
                            )

                            is QuickEntryLaneDataModel -> listOf(
                                QuickEntryLaneViewData(
                                    items = slotState.data.quickEntryModels.map { model ->
                                        when (model) {
                                            is HomeSection.FridgeSection -> LaneHeaderViewData.WhatsInYourFridgeHeader(
                                                title = ResourceString(
                                                    if (isEndOfYear) R.string.whats_in_your_fridge else R.string.recipe_with_ingredients_title
                                                )
                                            )

                                            is HomeSection.MagazineSection -> LaneHeaderViewData.LatestMagazineHeader(
                                                title = ImageSource.Url(model.magazine.imageUrl),
                                                url = model.magazine.url
                                            )
                                        }
                                    }
                                )
                            )

                            is ThemePagesLaneDataModel -> listOf(
                                ThemePagesLaneViewData(
                                    title = slotState.data.themePages.title,
                                    themes = slotState.data.themePages.themes.mapSafely(
                                        ProductMapper(
                                            withLabel = showAddToCart
                                        )
                                    )
                                )
                            )

                            is MemberState.MemberNoPreferences -> listOf(
                                MemberLaneState.MemberNoPreferences(
                                    title = slotState.data.userName.buildMessage(),
                                    preferences = slotState.data.preferences.map { RecipeMappers.toRecipeItem(it) }
                                )
                            )

                            is MemberState.NoLoyalty -> listOf(
                                MemberLaneState.NoLoyalty(
                                    title = slotState.data.userName.buildMessage(),
                                    preferences = slotState.data.preferences.map(RecipeMappers::toRecipeItem)
                                )
                            )

                            is MemberState.MemberWeekMenu -> listOf(
                                MemberLaneState.MemberWeekMenu(
                                    title = slotState.data.userName.buildMessage(),
                                    recipes = slotState.data.recipes.map {
                                        // Week menu recipes are mapped with an empty extras list,
                                        // unlike CMS recipes, which pass the lane's recipe extras.
                                        toRecipeViewDataWithDefaults(
                                            it,
                                            emptyList(),
                                            showBudgetLabel = showAddToCart
                                        )
                                    }
                                )
                            )

                            is MemberState.NotAvailable ->  listOf(MemberLaneState.NotAvailable)
                            is MemberState.NotLoggedIn ->  listOf(MemberLaneState.NotLoggedIn(
                                preferences = slotState.data.preferences.map(RecipeMappers::toRecipeItem)
                            ))
                        }
                    }
                }.fold(listOf<LaneViewData>()) { acc, item ->
                    // Collapse consecutive loading placeholders into a single one.
                    when (acc.lastOrNull()) {
                        is EmptyLaneViewData -> when (item) {
                            is EmptyLaneViewData -> acc
                            else -> acc + item
                        }
                        // The first item always starts the list; for example, [Empty, Empty,
                        // Search, Empty] folds to [Empty, Search, Empty], because only adjacent
                        // placeholders are merged.
                        null -> listOf(item)
                        else -> acc + item
                    }
                })
                }
            }
            // Exactly one state is emitted for each upstream list, so an upstream that goes back
            // to an empty list sends Loading again.
            collector.emit(state)
        }
    }
}
