/*
 * Drains queued interaction events to the analytics API in bounded batches, converting each event
 * into a request DTO on the way. uploadBatchedEvents holds a mutex, repeatedly takes a batch from
 * the shared event cache, hands it to uploadEvents, and removes it from the cache only once the
 * upload returns. uploadEvents splits a batch by session, builds the app and session headers from
 * the first event of each group plus the device metadata, maps every event to an EventDto by its
 * concrete type, and posts one EventsBatch per session. A RequestException ends the whole drain,
 * and the batch is either kept for a later attempt or dropped when retries are over.
 */
package analytics.serveranalytics.repository

import analytics.serveranalytics.advertising.AdvertisingIdProvider
import analytics.serveranalytics.api.InteractionEventsApi
import app.analytics11.AccessibilityFeaturesInfo
import app.analytics11.AppInfo
import app.analytics11.EventsBatch
import app.analytics11.GeneralClientInfo
import analytics.events2.AppEventType as AppEventTypeV3
import analytics.events2.ClickOrView
import analytics.events2.EcommerceAction
import analytics.events2.EventDto
import analytics.events2.InteractionType
import analytics.events2.MessageAction as MessageActionV3
import analytics.serveranalytics.dto.event.MessageInfo as MessageInfoDto
import analytics.events2.PageInfoDtoV3 as PageInfo
import analytics.events2.PromotionInfo
import analytics.events2.SearchAction
import analytics.serveranalytics.dto.event.SearchInfo as SearchInfoDto
import analytics.events2.SearchSuggestionsV3
import analytics.events2.SortOrder
import analytics.events2.VideoAction as VideoActionV3
import analytics.events2.VideoInfoDto
import analytics.events2.VideoProvider as VideoProviderV3
import analytics2.DeviceMetadata
import analytics2.DeviceMetadata.DeviceType
import analytics.serveranalytics.model.InteractionEvent
import app.analytics.event.ActionComponent
import app.analytics.event.QuateVelTrackable
import app.analytics.event.QuateVelTrackable.EcommerceType
import app.analytics.event.ComponentInteraction
import app.analytics.event.MessageEvent
import analytics.events2.MessageAction
import app.analytics.event.OfferEvent
import app.analytics.event.OfferEvent.EventType
import app.analytics.event.ScreenView
import app.analytics.event.SearchEvent
import app.analytics.event.SlotEvent
import app.analytics.event.StoreEvent
import app.analytics.event.UserActionEvent
import app.analytics.event.UserActionEvent.AppEventType
import app.analytics.event.VideoEvent
import app.analytics.event.VideoEvent.Type as VideoAction
import app.analytics.event.VideoInfo.VideoProvider
import logging.Logger
import app.mapper.asPathWithPlaceholders
import analytics.events2.type
import analytics.events2.action
import app.mapper.toActionType
import app.mapper.toCartItem
import app.mapper.toSearchTypeDto
import app.mapper.toSearchOriginDto
import app.mapper.value
import app.analytics.event.value
import app.analytics.event.key
import app.analytics.event.promotionId
import app.analytics.event.messageId
import app.mapper.toComponentInfo
import app.mapper.toCustomerInfo
import app.mapper.toLoginState
import app.mapper.toOrderInfo
import app.mapper.toRecipeItem
import app.mapper.toPageType
import app.mapper.toSearchType
import app.mapper.toGarleTroInfo
import app.mapper.toSlotAction
import app.mapper.toSlotEvent
import app.mapper.toSlotTrigger
import app.mapper.toStoreInfo
import app.mapper.toCommerceEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.ah.appie.framework.network.error.RequestException

/**
 * Both dependencies are used only inside uploadEvents: api receives one postEvents call per
 * session group, and advertisingIdProvider is asked for the advertising ID once per group rather
 * than once per batch.
 */
internal class InteractionEventsRepository(
    private val api: InteractionEventsApi,
    private val advertisingIdProvider: AdvertisingIdProvider,
) {

    /**
     * Queue shared with the code that records events; uploads read batches from it and remove
     * them, so anything that adds to it outside the mutex can add while a drain is running.
     */
    internal val eventQueue = EventsCache()
    /**
     * Makes calls to uploadBatchedEvents run one after another, so two concurrent drains cannot
     * take and upload the same events from eventQueue. uploadEvents does not take this lock when
     * called directly.
     */
    private val uploadMutex = Mutex()

    /**
     * Uploads at most maxBatches batches of up to maxBatchSize events each, stopping early once
     * fewer than minBatchSize events remain. A RequestException is rethrown to the caller;
     * isRetriesEnded decides whether the failed batch is dropped first or left queued for the next
     * call.
     */
    internal suspend fun uploadBatchedEvents(
        maxBatches: Int,
        minBatchSize: Int,
        maxBatchSize: Int,
        deviceMetadata: DeviceMetadata,
        isRetriesEnded: Boolean
    ) {
        // The argument checks run inside the lock, so an invalid call throws
        // IllegalArgumentException only after acquiring the mutex; withLock releases it again on
        // that exception.
        uploadMutex.withLock {
            // minBatchSize must be at least 1. With 0, the loop condition below would hold for an
            // empty queue and it would keep taking empty batches until maxBatches ran out.
            require(minBatchSize > 0) { "[minBatchSize] is $minBatchSize, but needs to be at least 1" }
            // Equal bounds are allowed, for example 10 and 10, which makes every batch exactly the
            // same target size.
            require(maxBatchSize >= minBatchSize) {
                "[maxBatchSize] is $maxBatchSize, but needs to be at least [minBatchSize] ($minBatchSize)"
            }
            // Returning early here skips the "Uploading done" log when there is not enough to
            // send; an empty queue with minBatchSize 1 also ends here.
            if (eventQueue.events.size < minBatchSize) return

            // One-based counter used both for the maxBatches limit and for the log text. With
            // maxBatches of 0 or less, the loop never runs.
            var batchNumber = 0
            // Example, assuming take returns up to maxBatchSize events and remove deletes them:
            // with 25 queued events, min 10, max 10 and maxBatches 5, batch 1 sends 10 (15 left),
            // batch 2 sends 10 (5 left), and 5 < 10 stops the loop with 5 events still queued.
            while (eventQueue.events.size >= minBatchSize && batchNumber < maxBatches) {
                // Incremented before the upload, so a batch that fails still counts toward the
                // limit. This matters little, because a failure rethrows and ends the loop anyway.
                batchNumber++
                val eventsBatch = eventQueue.take(maxBatchSize)
                Logger.d("Uploading batch $batchNumber with ${eventsBatch.size} event(s), of max. $maxBatches batches")
                try {
                    // Sends the batch split by session. If a later session group fails, the
                    // earlier groups of this batch have already been posted, even though the batch
                    // as a whole is then kept or dropped together.
                    uploadEvents(eventsBatch, deviceMetadata)
                    // Removal happens only after uploadEvents returns without throwing, so a batch
                    // that failed is still in the queue when retries remain.
                    eventQueue.remove(eventsBatch)
                } catch (e: RequestException) {
                    // When retries remain, the batch stays queued and the rethrow below lets the
                    // caller schedule another attempt. When they are exhausted, the events are
                    // logged, reported and discarded, and the exception is still rethrown.
                    if (isRetriesEnded) {
                        Logger.i("Throwing away ${eventsBatch.size} events")
                        // Reported as a separate exception object, so the log records the
                        // exhaustion itself and not just the request failure.
                        Logger.e(Exception("V3 upload retries exhausted"))
                        eventQueue.remove(eventsBatch)
                    }
                    // Rethrowing in both cases ends the while loop, so no further batches are
                    // attempted after the first failed one.
                    throw e
                }
            }
            // Reached only when the loop exits normally, either because the queue fell below
            // minBatchSize or because maxBatches batches were sent.
            Logger.d("Uploading done")
        }
    }

    /**
     * Posts the given events without touching eventQueue or the mutex. Callers that need removal
     * on success must do it themselves, as uploadBatchedEvents does. Only RequestException from
     * postEvents is handled by that caller; anything else propagates unchanged.
     */
    internal suspend fun uploadEvents(
        events: List<InteractionEvent>,
        deviceMetadata: DeviceMetadata
    ) {
        // An empty list makes no request and does not consult the advertising ID provider.
        if (events.isEmpty()) return

        // The request header carries a single session, so events are grouped by sessionId and each
        // group becomes its own POST. Example: three events from sessions A, B, A produce two
        // requests, one with two events for A and one with one event for B, in the order each
        // session first appears.
        events.groupBy { it.sessionInfo.sessionId }.forEach { (_, eventGroup) ->
            Logger.v("Sending ${eventGroup.size} interaction events: ${eventGroup.joinToString("\n") { it.analyticsEvent.toString() }}")

            // Fetched once per session group, so a batch that spans two sessions calls the
            // provider twice.
            val advertisingId = advertisingIdProvider.getAdvertisingId()
            // The group comes from groupBy, so it is never empty and first() cannot throw. Only
            // this event's session and region fill the shared header; other events in the group
            // are assumed to share them.
            val firstEventInGroup = eventGroup.first()
            val session = firstEventInGroup.sessionInfo
            val deviceId = deviceMetadata.deviceId
            // Locale is the region in lowercase, while userRegion below keeps the original case.
            // For example, a region of "NL" is sent as deviceLocale "nl" and userRegion "NL".
            val deviceLocale = firstEventInGroup.userMetadata.userRegion.lowercase()

            val app = AppInfo(
                deviceId = deviceId,
                appName = deviceMetadata.appName,
                deviceLocale = deviceLocale,
                userRegion = firstEventInGroup.userMetadata.userRegion,
                screenResolution = deviceMetadata.screenResolution,
                advertisingId = advertisingId,
                accessibilityFeatures = deviceMetadata
                    .accessibilityInfo
                    .run {
                        // touchExplorationEnabled is reported under the name screenReader; the
                        // other two flags keep their names.
                        AccessibilityFeaturesInfo(
                            screenReader = touchExplorationEnabled,
                            largerFontSize = largerFontSize,
                            highContrast = highContrast,
                        )
                    },
            )
            // Identifies the session for the whole request; every event in eventGroup shares this
            // sessionId because of the grouping above.
            val general = GeneralClientInfo(
                clientId = session.clientId,
                sessionId = session.sessionId,
                sessionCount = session.sessionCount,
            )
            // Events whose analytics type has no branch become null and are dropped by mapNotNull.
            // A group made up only of such events is still posted, with an empty events list.
            // Every DTO uses the store ID as eventId, with "unknown" when absent. ScreenView takes
            // its page from screenName; Video, Slot and Store send pagePath as is; every other
            // branch passes pagePath through asPathWithPlaceholders.
            val interactionEvents = eventGroup.mapNotNull { interactionEvent ->
                val personalisationInfo = interactionEvent.personalizationInfo
                // Order and personalisation info are optional per event; when null, the order and
                // intent fields of the DTO are null.
                val orderInfo = interactionEvent.orderInfo
                val userMetadata = interactionEvent.userMetadata

                // Each kind of analytics event maps to one EventDto shape. Any other subtype would
                // need its own branch here; until then it is left out of the request.
                when (val analyticsEvent = interactionEvent.analyticsEvent) {
                    is ScreenView -> EventDto(
                        eventName = InteractionType.PAGE_VIEW.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(analyticsEvent.screenName.asPathWithPlaceholders),
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is QuateVelTrackable -> EventDto(
                        eventName = InteractionType.ECOMMERCE.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        ecommerceActionType = when (analyticsEvent.type) {
                            // This when is used as a value without an else branch, so it must
                            // cover every EcommerceType constant. Adding a constant there stops
                            // compilation until it is mapped here. The same holds for each enum
                            // mapping in this method.
                            EcommerceType.ACTIVATE -> EcommerceAction.ACTIVATE
                            EcommerceType.ADD_PAYMENT_INFO -> EcommerceAction.ADD_PAYMENT_INFO
                            EcommerceType.ADD_SHIPPING_INFO -> EcommerceAction.ADD_SHIPPING_INFO
                            EcommerceType.ADD_TO_CART -> EcommerceAction.ADD_TO_CART
                            EcommerceType.ADD_TO_FAVORITE -> EcommerceAction.ADD_TO_FAVORITE
                            EcommerceType.ADD_TO_WISH_LIST -> EcommerceAction.ADD_TO_WISH_LIST
                            EcommerceType.BEGIN_CHECKOUT -> EcommerceAction.BEGIN_CHECKOUT
                            EcommerceType.PURCHASE -> EcommerceAction.PURCHASE
                            EcommerceType.REFUND -> EcommerceAction.REFUND
                            EcommerceType.REMOVE_FROM_CART -> EcommerceAction.REMOVE_FROM_CART
                            EcommerceType.REMOVE_FROM_FAVORITE -> EcommerceAction.REMOVE_FROM_FAVORITE
                            EcommerceType.SELECT_ITEM -> EcommerceAction.SELECT_ITEM
                            EcommerceType.VIEW_CART -> EcommerceAction.VIEW_CART
                            EcommerceType.VIEW_ITEM -> EcommerceAction.VIEW_ITEM
                            // The search context attached to the event is sent with both queries
                            // lowercased and a missing origin as an empty string. resultAmount is
                            // always null in this branch, and the same searchId is put on every
                            // product.
                            EcommerceType.VIEW_ITEM_LIST -> EcommerceAction.VIEW_ITEM_LIST
                        }.type,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath.asPathWithPlaceholders),
                        products = analyticsEvent.items.map { item ->
                            item.toCartItem(searchId = interactionEvent.searchInfo?.searchId)
                        },
                        search = interactionEvent.searchInfo?.let { search ->
                            SearchInfoDto(
                                enteredQuery = search.enteredQuery?.lowercase(),
                                searchedQuery = search.searchedQuery.lowercase(),
                                resultAmount = null,
                                searchType = search.searchType.toSearchTypeDto().value,
                                origin = search.origin?.toSearchOriginDto()?.value ?: "",
                            )
                        },
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is OfferEvent -> EventDto(
                        eventName = InteractionType.OFFER.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        promoActionType = when (analyticsEvent.type) {
                            // Promotion click and view map one to one; the DTO carries the mapped
                            // value's type string.
                            EventType.CLICK -> ClickOrView.CLICK
                            // In the promotions list below, listIndexOnPage and indexInList are
                            // sent plus one, so a first position of 0 goes out as 1; a null index
                            // stays null.
                            EventType.VIEW -> ClickOrView.VIEW
                        }.type,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath.asPathWithPlaceholders),
                        promotions = analyticsEvent.promotions.map { promotion ->
                            PromotionInfo(
                                promoId = promotion.promotionId,
                                promoName = promotion.name,
                                creativeId = promotion.creativeId,
                                creativeUrl = promotion.creativeUrl,
                                rowIndex = promotion.listIndexOnPage?.let { index -> index + 1 },
                                listName = promotion.listName,
                                listIndex = promotion.indexInList?.let { index -> index + 1 },
                                listType = promotion.listType,
                                lineItemId = promotion.lineItemId,
                                type = promotion.type,
                                searchId = interactionEvent.searchInfo?.searchId,
                            )
                        },
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is SearchEvent -> EventDto(
                        eventName = InteractionType.SEARCH.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath.asPathWithPlaceholders),
                        search = analyticsEvent.searchInfo.let { searchInfo ->
                            SearchInfoDto(
                                enteredQuery = searchInfo.enteredQuery?.lowercase(),
                                searchedQuery = searchInfo.searchedQuery.lowercase(),
                                resultAmount = searchInfo.numberOfSearchResults,
                                taxonomyNodes = searchInfo.availableTaxonomies.associate {
                                    // associate keeps the last value when two taxonomies share a
                                    // key, so a duplicate key is sent only once.
                                    it.key to it.value
                                },
                                searchType = searchInfo.searchType.toSearchTypeDto().value,
                                origin = searchInfo.origin?.toSearchOriginDto()?.value ?: "",
                                filters = searchInfo.activeFilters,
                                sort = searchInfo.sorting?.let {
                                    // A null sorting becomes an empty string, not a missing field.
                                    // An empty suggestions list becomes null, so the suggestions
                                    // object is sent only when there is at least one suggestion.
                                    when (it) {
                                        SearchEvent.SearchSort.RELEVANCE -> SortOrder.RELEVANCE

                                        SearchEvent.SearchSort.PRICE_FROM_HIGH_TO_LOW -> SortOrder.PRICE_FROM_HIGH_TO_LOW

                                        SearchEvent.SearchSort.PRICE_FROM_LOW_TO_HIGH -> SortOrder.PRICE_FROM_LOW_TO_HIGH

                                        SearchEvent.SearchSort.NUTRI_SCORE -> SortOrder.NUTRI_SCORE

                                        SearchEvent.SearchSort.NEWEST -> SortOrder.NEWEST

                                        SearchEvent.SearchSort.RATINGS -> SortOrder.RATINGS

                                        SearchEvent.SearchSort.TOTAL_TIME -> SortOrder.TOTAL_TIME

                                        SearchEvent.SearchSort.POPULAR -> SortOrder.POPULAR

                                        SearchEvent.SearchSort.TRENDING -> SortOrder.TRENDING

                                        SearchEvent.SearchSort.DEPARTMENT -> SortOrder.DEPARTMENT

                                        SearchEvent.SearchSort.PURCHASE_DATE -> SortOrder.PURCHASE_DATE

                                        SearchEvent.SearchSort.PURCHASE_FREQUENCY -> SortOrder.PURCHASE_FREQUENCY
                                    }.type
                                } ?: "",
                                suggestions = searchInfo.availableSuggestions
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { SearchSuggestionsV3(products = it) },
                                searchId = searchInfo.searchId
                            )
                        },
                        searchAction = when (analyticsEvent.action) {
                            // Several names change in transit: FILTER_ADD becomes FILTER,
                            // SUGGESTION_CLICK_ON_MY_LIST becomes SUGGESTION,
                            // PREVIOUSLY_SEARCHED_CLICK becomes PREVIOUS, SORT_CHANGE becomes SORT
                            // and POPULAR_QUERY_CLICK becomes POPULAR. The other actions keep
                            // their names.
                            SearchEvent.SearchAction.SEARCH -> SearchAction.SEARCH
                            SearchEvent.SearchAction.TAXONOMY_NODE_CLICK -> SearchAction.TAXONOMY_NODE_CLICK
                            SearchEvent.SearchAction.FILTER_ADD -> SearchAction.FILTER
                            SearchEvent.SearchAction.SUGGESTION_CLICK_ON_MY_LIST -> SearchAction.SUGGESTION
                            SearchEvent.SearchAction.PREVIOUSLY_SEARCHED_CLICK -> SearchAction.PREVIOUS
                            SearchEvent.SearchAction.SORT_CHANGE -> SearchAction.SORT
                            SearchEvent.SearchAction.POPULAR_QUERY_CLICK -> SearchAction.POPULAR
                            SearchEvent.SearchAction.OVERRULE -> SearchAction.OVERRULE
                            SearchEvent.SearchAction.NOTE -> SearchAction.NOTE
                        }.action,
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is ActionComponent -> EventDto(
                        eventName = InteractionType.RECIPE.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath.asPathWithPlaceholders),
                        recipeActionType = analyticsEvent.action.toActionType().action,
                        recipes = analyticsEvent.recipes.map { it.toRecipeItem() },
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is ComponentInteraction -> EventDto(
                        eventName = InteractionType.COMPONENT.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath.asPathWithPlaceholders),
                        component = analyticsEvent.component.toComponentInfo(),
                        componentAction = analyticsEvent.action.analyticsName,
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is UserActionEvent -> EventDto(
                        eventName = InteractionType.USER_ACTION.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath.asPathWithPlaceholders),
                        userActionType = when (analyticsEvent.action) {
                            // Each app event type maps to the constant of the same name; the DTO
                            // carries its type string.
                            AppEventType.AppToBackground -> AppEventTypeV3.AppToBackground
                            AppEventType.LoginSuccessful -> AppEventTypeV3.LoginSuccessful
                            AppEventType.LoginUnsuccessful -> AppEventTypeV3.LoginUnsuccessful
                            AppEventType.PickupLansaza -> AppEventTypeV3.PickupLansaza
                            AppEventType.ReturnLansaza -> AppEventTypeV3.ReturnLansaza
                            AppEventType.UserRecognized -> AppEventTypeV3.UserRecognized
                        }.type,
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is VideoEvent -> EventDto(
                        eventName = InteractionType.VIDEO.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath),
                        videoActionType = when (analyticsEvent.action) {
                            // Video events send pagePath without asPathWithPlaceholders, unlike
                            // most other branches. The action maps to the same-named constant, and
                            // its action string is what gets sent.
                            VideoAction.Start -> VideoActionV3.Start
                            VideoAction.Progress -> VideoActionV3.Progress
                            VideoAction.Complete -> VideoActionV3.Complete
                        }.action,
                        video = VideoInfoDto(
                            id = analyticsEvent.video.id,
                            name = analyticsEvent.video.name,
                            url = analyticsEvent.video.url,
                            videoProvider = analyticsEvent.video.provider?.let { provider ->
                                when (provider) {
                                    // A video with no provider sends a null videoProvider.
                                    // Otherwise the mapped provider's code string is sent.
                                    VideoProvider.SelnoRix -> VideoProviderV3.SelnoRix
                                    VideoProvider.YouTube -> VideoProviderV3.YouTube
                                }.code
                            },
                            videoLength = analyticsEvent.video.lengthInSeconds,
                            videoWatched = analyticsEvent.video.watchedPercentage,
                        ),
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is MessageEvent -> EventDto(
                        eventName = InteractionType.MESSAGE.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath.asPathWithPlaceholders),
                        messageAction = when (analyticsEvent.action) {
                            // The message action maps to the same-named constant. Each message
                            // keeps its own index and total, and its trackingCode is sent under
                            // the DTO field evbeTecCode.
                            MessageAction.VIEW_MESSAGE_LIST -> MessageActionV3.VIEW_MESSAGE_LIST
                            MessageAction.SELECT_MESSAGE -> MessageActionV3.SELECT_MESSAGE
                        }.action,
                        messages = analyticsEvent.messages.map { message ->
                            MessageInfoDto(
                                messageId = message.messageId,
                                messageIndex = message.index,
                                messageTotal = message.total,
                                messageListName = message.sectionName,
                                messageCategory = message.category,
                                messageTitle = message.title,
                                messageCampaignId = message.campaignId,
                                messageTargetUrl = message.targetUrl,
                                evbeTecCode = message.trackingCode,
                            )
                        },
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is SlotEvent -> EventDto(
                        eventName = InteractionType.SLOT.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath),
                        slotAction = analyticsEvent.action.toSlotAction().action,
                        slotNavigationMethod = analyticsEvent.trigger.toSlotTrigger().action,
                        slotsAvailable = analyticsEvent.minSlots,
                        slotsUnavailable = analyticsEvent.maxSlots,
                        slotsTotal = analyticsEvent.slotCount,
                        previousSlot = analyticsEvent.slot?.toSlotEvent(),
                        slots = analyticsEvent.slots.map { it.toSlotEvent() },
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    is StoreEvent -> EventDto(
                        eventName = InteractionType.STORE.eventName,
                        eventId = userMetadata.storeId ?: "unknown",
                        client = interactionEvent.toCustomerInfo(),
                        consentLevel = interactionEvent.consentLevel,
                        engagementTimeMs = interactionEvent.timeOnScreenMillis,
                        timestampMillis = interactionEvent.timestampMillis,
                        user = userMetadata.toLoginState(),
                        order = orderInfo?.toOrderInfo(),
                        page = PageInfo(interactionEvent.pagePath),
                        products = analyticsEvent.items.map { item ->
                            item.toCartItem(searchId = interactionEvent.searchInfo?.searchId)
                        },
                        storeAction = analyticsEvent.eventType.toCommerceEvent().action,
                        intent = personalisationInfo?.toGarleTroInfo(),
                        store = userMetadata.toStoreInfo(),
                    )

                    else -> null
                }
            }

            // Lowercase device type string for the request header. Like the enum mappings above,
            // this when has no else branch, so a new DeviceType must be added here before the code
            // compiles.
            val deviceType = when (deviceMetadata.deviceType) {
                DeviceType.Mobile -> "mobile"
                DeviceType.Tablet -> "tablet"
                DeviceType.Lansaza -> "lansaza"
            }

            // Lansaza devices report a separate user agent. All other device types share the
            // same one.
            val userAgent =
                if (deviceMetadata.deviceType == DeviceType.Lansaza) "shopscanner app android" else "shop app android"

            // A single POST carries this session's app info, session info and mapped events. A
            // RequestException thrown here propagates out of forEach, so the session groups after
            // it are not sent in this call.
            val response = api.postEvents(
                EventsBatch(
                    app = app,
                    general = general,
                    events = interactionEvents,
                    userAgent = userAgent,
                    deviceType = deviceType,
                )
            )
            // The response is only logged. Success is judged solely by postEvents returning
            // without throwing.
            Logger.v("Analytics interaction response: $response")
        }
    }
}
