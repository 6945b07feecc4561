/*
 * Builds the rows of a recipe ingredient's list of alternatives and turns user actions into events
 * for the screen. The public constructor reads the ingredient, the recipe id and an optional
 * selected product from the saved state. The init block then maps the ingredient's alternative
 * sections once into title and product rows and publishes them through alternatives. When a
 * product is already selected, that product is filtered out, and the ingredient's own product may
 * be offered first. Card taps are tracked and kept in selectedRow until onProductDetailResult
 * consumes them, while choose clicks emit a selection directly.
 */
package app.cooking

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import app.listing.ListItem
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.checkout7.Product2
import app.helpers.getRequired
import app.label.text.ResourceString
import app.model.AlternativeSectionModel
import app.model.IngredientDescription
import app.model.ProductWithQuantity
import app.model.RecipeIngredientModel
import app.models.RecipeIngredientArg
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import productcard.ResponsiveProductCardMapper
import productcard.ResponsiveProductCardViewDataMapper
import app.tracking6.EventTracker

// The list name depends on the mapped ingredient, so it is resolved before the screen view delegate is created.
class AlternativeIngredientViewModel private constructor(
    stateHandle: SavedStateHandle,
    eventTracker: EventTracker,
    brameFenTracker: BrameFenTracker,
    smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    val ingredient: RecipeIngredientModel,
    private val selectedProduct: Product2? = stateHandle.get<Product2>("extra_key_selected_product"),
    listName: String = "recepten/detail/${stateHandle.getRequired<Long>("extra_key_recipe_id")}/ingredienten/${ingredient.id}/alternatieven",
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(listName, eventTracker) {

    /**
     * Copies the required ingredient argument from the saved state into the model, section by
     * section and product by product. It then lets the private constructor's defaults derive the
     * selected product and the list name.
     */
    constructor(
        stateHandle: SavedStateHandle,
        eventTracker: EventTracker,
        brameFenTracker: BrameFenTracker,
        smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    ) : this(
        stateHandle = stateHandle,
        eventTracker = eventTracker,
        brameFenTracker = brameFenTracker,
        smallProductCardViewDataMapper = smallProductCardViewDataMapper,
        ingredient = with(stateHandle.getRequired<RecipeIngredientArg>("extra_key_recipe_ingredient")) {
            RecipeIngredientModel(
                completeText = completeText,
                id = id,
                product = product,
                productQuantity = productQuantity,
                optional = optional,
                alternatives = alternatives.map { sectionArg ->
                    AlternativeSectionModel(
                        title = sectionArg.title,
                        description = sectionArg.description,
                        productsWithQuantity = sectionArg.productsWithQuantity.map { productWithQuantityArg ->
                            ProductWithQuantity(
                                quantity = productWithQuantityArg.quantity,
                                product = productWithQuantityArg.product
                            )
                        }
                    )
                },
                proposer = proposer,
                description = IngredientDescription(description.singular, description.plural)
            )
        },
    )

    /**
     * Held as ProductListEvents; the click and impression tracking below goes through it.
     */
    private val brameFen: ProductListEvents = brameFenTracker

    private val productMapper: ResponsiveProductCardMapper = smallProductCardViewDataMapper

    /**
     * Empty until the init coroutine finishes building the rows, so the screen first sees an empty
     * list.
     */
    private val mutableAlternatives = MutableStateFlow<List<AlternativeRow>>(emptyList())
    val alternatives: StateFlow<List<AlternativeRow>> = mutableAlternatives

    init {
        // Rows are built once per view model instance; later changes to selectedRow do not rebuild
        // them.
        viewModelScope.launch {
            val alternativeViewData = ingredient.alternatives

            // Without a selected product, every section is shown in full.
            val rows: List<AlternativeRow> = if (selectedProduct == null) {
                val seed = 0 to emptyList<AlternativeRow>()
                // The fold carries a running product position, so numbering continues across
                // sections. For example, sections of 2 and 3 products get positions 0–1 and 2–4,
                // and each section is preceded by its title row.
                alternativeViewData.fold(seed) { (productPosition, accRows), alternativeSection ->
                    val (newPosition, newSection) = AlternativeMapper
                        .buildSection(alternativeSection, productPosition, productMapper, listName)
                    newPosition to accRows + newSection
                }.second
            } else {
                var initialProductPosition = 0
                // The ingredient's linked product, or null when the ingredient has none.
                val srdBase = ingredient.product

                // The ingredient's own product gets a separate header section only if it exists,
                // is not the current selection and appears in no alternative section, so it is
                // never listed twice.
                val headerRows: List<AlternativeRow> = if (srdBase != null &&
                    selectedProduct != srdBase &&
                    alternativeViewData.none { section ->
                        section.productsWithQuantity.any { it.product == srdBase }
                    }
                ) {
                    // The header product takes position 0, so section products are numbered from
                    // 1.
                    initialProductPosition += 1

                    // Both header texts come from resource strings rather than from the section
                    // data.
                    listOf(
                        TitleRow(
                            title = ResourceString(2131953698, null),
                            description = ResourceString(2131953697, null)
                        ),
                        ProductRow(
                            product = AlternativeMapper.loadProduct(productMapper, srdBase, listName),
                            productPosition = 0
                        )
                    )
                } else {
                    emptyList()
                }

                alternativeViewData
                    .mapNotNull { section ->
                        val filteredProductsWithQuantity = section.productsWithQuantity
                            .filter { it.product != selectedProduct }

                        // Sections left empty after removing the selected product are dropped, so
                        // no title appears without products. For example, with X selected, [X, Y]
                        // becomes [Y] and [X] disappears.
                        if (filteredProductsWithQuantity.isEmpty()) null else AlternativeSectionModel(
                            title = section.title,
                            description = section.description,
                            productsWithQuantity = filteredProductsWithQuantity
                        )
                    }
                    .fold(initialProductPosition to headerRows) { (productPosition, accRows), alternativeSection ->
                        val (newPosition, newSection) = AlternativeMapper
                            .buildSection(alternativeSection, productPosition, productMapper, listName)
                        // Each section is appended after the header rows, with numbering continued
                        // from the header's position.
                        newPosition to accRows + newSection
                    }.second
            }

            // Set in a single assignment, so observers never see a partly built list.
            mutableAlternatives.value = rows
        }
    }

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends. An event emitted while
     * nobody collects is lost, and one emitted while the slot is still full is dropped.
     */
    internal val eventChannel: MutableSharedFlow<AlternativeIngredientEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    val events: SharedFlow<AlternativeIngredientEvent> = eventChannel.asSharedFlow()

    /**
     * The product whose detail was opened to be chosen; null means none.
     */
    val selectedRow = MutableStateFlow<Product2?>(null)

    // the screen's callbacks (the decompiled member references of app.alternatives:
    // AlternativeIngredientRefAdapter, ProductCardBindFunction, ProductCardUpdateFunction, ShoppableClickFunction, and
    // app.ui.components.ActionHandler's kind 1).

    fun onBackClicked() {
        eventChannel.tryEmit(AlternativeIngredientEvent.Back)
    }

    /** A card tapped: its product is kept as the one to choose and its detail opens. */
    fun onProductClick(position: ItemRelativePosition, card: ProductCardViewData) {
        // Stored before the event is emitted, so the product is already kept when the detail
        // screen's result comes back.
        selectedRow.value = card.originalProduct
        brameFen.onProductClick(position, card.listName, card.originalProduct, card.analyticsExtraMetaData)
        eventChannel.tryEmit(AlternativeIngredientEvent.ProductClicked(card.originalProduct))
    }

    /** A card shown: queued as a product impression of the list (BrameFenTracker.onItemDismiss does that). */
    fun onProductImpression(position: ItemRelativePosition, card: ProductCardViewData) {
        brameFen.onItemDismiss(position, card.listName, card.originalProduct, card.analyticsExtraMetaData)
    }

    /** The choose button of a card: that product replaces the ingredient's. */
    fun onChooseProductClick(item: ListItem, index: Int) {
        (item as? Product2)?.let { eventChannel.tryEmit(AlternativeIngredientEvent.ProductSelected(it)) }
    }

    /** Back from the product detail: chosen there (RESULT_OK), the kept product is the choice; else the choice is dropped. */
    fun onProductDetailResult(result: ActivityResult) {
        // Read and cleared before the result is checked, so a kept product is consumed once and a
        // cancelled detail also forgets it.
        val product = selectedRow.value
        selectedRow.value = null
        // A RESULT_OK with no kept product emits nothing.
        if (result.resultCode == Activity.RESULT_OK && product != null) {
            eventChannel.tryEmit(AlternativeIngredientEvent.ProductSelected(product))
        }
    }
}
