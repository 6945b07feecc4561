/*
 * Turns a ServerV3Event received from the Flutter side into one of the app's own analytics event
 * types. toInteractionEvent branches on the event type and checks each field that branch needs
 * with ParameterChecks.requireParameter, which throws when the field is null. It then maps the
 * message enums onto the app's enums and wraps the results in one of the nested data classes, each
 * of which implements the matching app interface. An event type with no branch yields null rather
 * than an error. The object holds no state, so calls need no particular order.
 */
package flutter.analytics

import nl.ah.ah_analytics.AnalyticsMessages
import nl.ah.ah_analytics.Search
import nl.ah.ah_analytics.ServerV3Event
import app.action2.SearchType
import app.analytics.event.AnalyticsComponent
import app.tracking6.AnalyticsEvent
import app.analytics.event.QuateVelTrackable
import app.analytics.event.ComponentInteraction
import app.analytics.event.EcommerceItem
import tracking.OfferEvent
import app.analytics.event.Promotion
import app.analytics.event.ScreenView
import app.analytics.event.SearchEvent
import app.analytics.event.SearchInfo

object FlutterEventMapper {

    /**
     * Returns null only for an event type outside the five handled branches. A handled type with a
     * required field missing throws instead of returning. Each `!!` below follows a
     * requireParameter call on the same field, so the check has already thrown before a null could
     * reach it.
     */
    @JvmStatic
    fun toInteractionEvent(
        eventData: ServerV3Event
    ): AnalyticsEvent? {

        val type = eventData.eventType
        return when (type) {

            // --- ECOMMERCE ---
            AnalyticsMessages.EventType.ecommerce -> {
                // The name passed is "action", not the field name, so a missing ecommerceAction is
                // reported under "action". The offer branch reports its missing action the same
                // way.
                ParameterChecks.requireParameter(eventData.ecommerceAction, "action")
                // This is an exhaustive `when` expression with no else branch, so each message
                // action must map to an EcommerceType of the same meaning. A new value in the
                // message enum stops compilation until it is mapped here.
                val action = when (eventData.ecommerceAction!!) {
                    AnalyticsMessages.EcommerceAction.viewItemList -> QuateVelTrackable.EcommerceType.VIEW_ITEM_LIST
                    AnalyticsMessages.EcommerceAction.viewItem -> QuateVelTrackable.EcommerceType.VIEW_ITEM
                    AnalyticsMessages.EcommerceAction.selectItem -> QuateVelTrackable.EcommerceType.SELECT_ITEM
                    AnalyticsMessages.EcommerceAction.addToCart -> QuateVelTrackable.EcommerceType.ADD_TO_CART
                    AnalyticsMessages.EcommerceAction.removeFromCart -> QuateVelTrackable.EcommerceType.REMOVE_FROM_CART
                    AnalyticsMessages.EcommerceAction.activate -> QuateVelTrackable.EcommerceType.ACTIVATE
                    AnalyticsMessages.EcommerceAction.purchase -> QuateVelTrackable.EcommerceType.PURCHASE
                    AnalyticsMessages.EcommerceAction.addToFavorite -> QuateVelTrackable.EcommerceType.ADD_TO_FAVORITE
                    AnalyticsMessages.EcommerceAction.removeFromFavorite -> QuateVelTrackable.EcommerceType.REMOVE_FROM_FAVORITE
                    AnalyticsMessages.EcommerceAction.viewCart -> QuateVelTrackable.EcommerceType.VIEW_CART
                }
                // Only null throws here. An empty products list passes the check and produces an
                // empty item list.
                ParameterChecks.requireParameter(eventData.products, "products")
                // Every item is typed PRODUCT, and a null listName becomes "". The unnamed null
                // and false arguments are positional, so they land in whichever slots
                // EcommerceItem's parameter order puts at those places.
                val products = eventData.products!!.map {
                    EcommerceItem(
                        id = it.productId,
                        null,
                        type = EcommerceItem.Type.PRODUCT,
                        quantity = it.quantity,
                        listName = it.listName ?: "",
                        pageRowIndex = it.listPositionOnPage,
                        listIndex = it.positionInList,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null
                    )
                }
                // The event carries only the mapped type and the item list built above.
                FlutterEcommerceInteractionEvent(
                    type = action,
                    products = products
                )
            }

            // --- SCREEN VIEW ---
            AnalyticsMessages.EventType.screenView -> {
                // screenName is stored as path and read back through the screenName property of
                // the event.
                ParameterChecks.requireParameter(eventData.screenName, "screenName")
                FlutterScreenViewInteractionEvent(
                    path = eventData.screenName!!
                )
            }

            // --- OFFER ---
            AnalyticsMessages.EventType.offer -> {
                ParameterChecks.requireParameter(eventData.promotionAction, "action")
                // There are only two promotion actions: click maps to CLICK and view maps to VIEW.
                val action = when (eventData.promotionAction!!) {
                    AnalyticsMessages.PromotionAction.click -> OfferEvent.EventType.CLICK
                    AnalyticsMessages.PromotionAction.view -> OfferEvent.EventType.VIEW
                }
                ParameterChecks.requireParameter(eventData.promotion, "promotion")
                // Optional text fields default to "". For example, creativeId = null and listType
                // = null give creativeId = "" and listType = "". Name, id and both positions pass
                // through unchanged, and promotionType is stored as typeCode.
                val promotion = eventData.promotion!!.let {
                    Promotion(
                        name = it.name,
                        id = it.id,
                        creativeId = it.creativeId ?: "",
                        creativeUrl = it.creativeUrl ?: "",
                        listPositionOnPage = it.listPositionOnPage,
                        positionInList = it.positionInList,
                        listName = it.listName ?: "",
                        listType = it.listType ?: "",
                        lineItemId = it.lineItemId ?: "",
                        typeCode = it.promotionType ?: ""
                    )
                }
                FlutterOfferInteractionEvent(
                    promoAction = action,
                    promotion = promotion
                )
            }

            // --- SEARCH ---
            AnalyticsMessages.EventType.search -> {
                // Only the search object itself is checked. Inside it, searchType, origin and
                // action are mapped directly. Filters default to an empty map, taxonomyNodes
                // default to an empty list, and a missing sorting stays null.
                ParameterChecks.requireParameter(eventData.search, "search")
                FlutterSearchInteractionEvent(
                    searchInfo = eventData.search!!.let {
                        // Each result type maps to the SearchType of the same name.
                        val searchType = when(it.searchType) {
                            Search.ResultType.products -> SearchType.SEARCH_PRODUCTS
                            Search.ResultType.recipes -> SearchType.SEARCH_RECIPES
                            Search.ResultType.stores -> SearchType.SEARCH_STORES
                        }
                        // querySuggested receives the same text as query. The additional-info
                        // field is always null, and suggestions are always an empty list.
                        SearchInfo(
                            query = it.query,
                            querySuggested = it.query,
                            searchType = searchType,
                            resultsCount = it.resultCount,
                            activeFilters = it.filters ?: emptyMap(),
                            activeSorting = it.sorting?.let { s ->
                                when(s) {
                                    // Sorting is mapped only when present, so a null sorting
                                    // leaves activeSorting null instead of defaulting to
                                    // RELEVANCE.
                                    AnalyticsMessages.SearchSorting.relevance -> SearchEvent.SearchSort.RELEVANCE
                                    AnalyticsMessages.SearchSorting.priceFromHighToLow -> SearchEvent.SearchSort.PRICE_FROM_HIGH_TO_LOW
                                    AnalyticsMessages.SearchSorting.priceFromLowToHigh -> SearchEvent.SearchSort.PRICE_FROM_LOW_TO_HIGH
                                    AnalyticsMessages.SearchSorting.nutriScore -> SearchEvent.SearchSort.NUTRI_SCORE
                                    AnalyticsMessages.SearchSorting.newest -> SearchEvent.SearchSort.NEWEST
                                    AnalyticsMessages.SearchSorting.ratings -> SearchEvent.SearchSort.RATINGS
                                    AnalyticsMessages.SearchSorting.totalTime -> SearchEvent.SearchSort.TOTAL_TIME
                                    AnalyticsMessages.SearchSorting.popular -> SearchEvent.SearchSort.POPULAR
                                    AnalyticsMessages.SearchSorting.trending -> SearchEvent.SearchSort.TRENDING
                                    AnalyticsMessages.SearchSorting.department -> SearchEvent.SearchSort.DEPARTMENT
                                    AnalyticsMessages.SearchSorting.purchaseDate -> SearchEvent.SearchSort.PURCHASE_DATE
                                    AnalyticsMessages.SearchSorting.purchaseFrequency -> SearchEvent.SearchSort.PURCHASE_FREQUENCY
                                }
                            },
                            searchScope = when(it.origin) {
                                // The origin decides searchScope, and each origin maps to the
                                // scope of the same name.
                                Search.Origin.discover -> SearchEvent.SearchScope.DISCOVER
                                Search.Origin.recipes -> SearchEvent.SearchScope.RECIPES
                                Search.Origin.favoriteRecipes -> SearchEvent.SearchScope.FAVORITE_RECIPES
                                Search.Origin.myList -> SearchEvent.SearchScope.MY_LIST
                                Search.Origin.bonus -> SearchEvent.SearchScope.BONUS
                                Search.Origin.marketing -> SearchEvent.SearchScope.MARKETING
                                Search.Origin.deeplink -> SearchEvent.SearchScope.DEEPLINK
                                Search.Origin.fallbackBrandpage -> SearchEvent.SearchScope.FALLBACK_BRANDPAGE
                                Search.Origin.products -> SearchEvent.SearchScope.PRODUCTS
                                Search.Origin.previouslyBought -> SearchEvent.SearchScope.PREVIOUSLY_BOUGHT
                                Search.Origin.stores -> SearchEvent.SearchScope.STORES
                                Search.Origin.leftovers -> SearchEvent.SearchScope.LEFTOVERS
                            },
                            activeTaxonomies = it.taxonomyNodes?.let {
                                // Each taxonomy entry becomes a filter, with the key as id and the
                                // value as name. For example, {"12": "Fruit"} becomes
                                // [SearchFilter(id = "12", name = "Fruit")]. The order follows the
                                // map's iteration order.
                                it.entries.map { e ->
                                    SearchEvent.SearchFilter(
                                        id = e.key,
                                        name = e.value
                                    )
                                }
                            } ?: emptyList(),
                            criteoAdditionalInfo = null,
                            suggestions = emptyList(),
                        )
                    },
                    searchAction = eventData.search!!.action.let {
                        // Not all names match here. filter becomes FILTER_ADD, taxonomy becomes
                        // TAXONOMY_NODE_CLICK, suggestion becomes SUGGESTION_CLICK_ON_MY_LIST,
                        // previous becomes PREVIOUSLY_SEARCHED_CLICK and popular becomes
                        // POPULAR_QUERY_CLICK.
                        when(it) {
                            Search.Action.search -> SearchEvent.SearchAction.SEARCH
                            Search.Action.filter -> SearchEvent.SearchAction.FILTER_ADD
                            Search.Action.taxonomy -> SearchEvent.SearchAction.TAXONOMY_NODE_CLICK
                            Search.Action.suggestion -> SearchEvent.SearchAction.SUGGESTION_CLICK_ON_MY_LIST
                            Search.Action.previous -> SearchEvent.SearchAction.PREVIOUSLY_SEARCHED_CLICK
                            Search.Action.sort -> SearchEvent.SearchAction.SORT_CHANGE
                            Search.Action.popular -> SearchEvent.SearchAction.POPULAR_QUERY_CLICK
                        }
                    }
                )
            }

            // --- COMPONENT ---
            AnalyticsMessages.EventType.component -> {
                // The component strings are copied through unchanged. Their conversion into the
                // app's component model happens inside FlutterComponentInteractionEvent.
                ParameterChecks.requireParameter(eventData.component, "component")
                FlutterComponentInteractionEvent(
                    actionName = eventData.component!!.action,
                    componentSection = eventData.component!!.section,
                    componentType = eventData.component!!.type,
                    componentSubType = eventData.component!!.subType,
                    componentInnerText = eventData.component!!.innerText,
                    componentTitle = eventData.component!!.title,
                    componentSubTitle = eventData.component!!.subTitle,
                    componentTargetUrl = eventData.component!!.targetUrl,
                    componentAdditionalInfo = eventData.component!!.additional
                )
            }

            // --- NULL fallback ---
            else -> null
        }
    }

    /**
     * A screen view whose toAnalyticsMap always returns an empty map, so the only data it exposes
     * is screenName, taken from path.
     */
    internal data class FlutterScreenViewInteractionEvent(
        val path: String
    ): ScreenView {
        override fun toAnalyticsMap(): Map<String, String> {
            return emptyMap()
        }

        override val screenName: String
            get() = path
    }

    /**
     * A plain carrier that satisfies SearchEvent with the action and search info computed in
     * toInteractionEvent.
     */
    internal data class FlutterSearchInteractionEvent(
        override val searchAction: SearchEvent.SearchAction,
        override val searchInfo: SearchInfo
    ) : SearchEvent

    /**
     * A plain carrier that satisfies QuateVelTrackable with the mapped ecommerce type and product
     * items.
     */
    internal data class FlutterEcommerceInteractionEvent(
        override val type: QuateVelTrackable.EcommerceType,
        override val products: List<EcommerceItem>
    ) : QuateVelTrackable

    /**
     * Holds exactly one promotion and exposes it as promoAction plus promotion.
     */
    internal data class FlutterOfferInteractionEvent(
        override val promoAction: OfferEvent.EventType,
        override val promotion: Promotion
    ) : OfferEvent {

        /**
         * Wraps the single promotion in a one-element list, built anew on each read.
         */
        override val promotions: List<Promotion>
            get() {
                return listOf(promotion)
            }
    }

    /**
     * Keeps the raw strings from the message. It derives action and component once at
     * construction, because both are initialised properties rather than getters.
     */
    internal data class FlutterComponentInteractionEvent(
        val actionName: String,
        val componentSection: String?,
        val componentType: String,
        val componentSubType: String?,
        val componentInnerText: String?,
        val componentTitle: String,
        val componentSubTitle: String?,
        val componentTargetUrl: String?,
        val componentAdditionalInfo: String?
    ) : ComponentInteraction {

        /**
         * Every action name becomes an OtherAction, whatever its text. No name is matched to a
         * predefined ActionType.
         */
        override val action: ComponentInteraction.ActionType =
            ComponentInteraction.ActionType.OtherAction(action = actionName)

        /**
         * Section and subtype are wrapped in their custom variants only when non-null, otherwise
         * they stay null. The type is always a CustomComponentType, and the first argument is
         * always null. For example, section "header" with subType null gives
         * Section.CustomSection("header") and a null subType.
         */
        override val component: AnalyticsComponent =
            AnalyticsComponent(
                null,
                section = componentSection?.let { AnalyticsComponent.Section.CustomSection(it) },
                componentType = AnalyticsComponent.ComponentType.CustomComponentType(
                    name = componentType
                ),
                subType = componentSubType?.let { AnalyticsComponent.SubType.CustomSubType(it) },
                innerText = componentInnerText,
                title = componentTitle,
                subTitle = componentSubTitle,
                targetUrl = componentTargetUrl,
                additionalInfo = componentAdditionalInfo
            )
    }
}
