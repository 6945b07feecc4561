package nl.ah.ah_analytics

import my.AnalyticsEvent
import analytics5.Component
import analytics5.EventPayloadMapper
import analytics5.PromotionV3
import app.navigation2.AnalyticsBridge
import flutter.plugin.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AHAnalyticsHostPluginWrapper(
    private val api: EventPayloadMapper
) : FlutterPlugin, AnalyticsMessages.ResponseHandler {

    /**
     * The channel name and codec must match those used on the Dart side for this pigeon API, or
     * messages never reach the bridge.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        BasicMessageChannel<Any>(
            flutterPluginBinding.binaryMessenger,
            "dev.flutter.pigeon.AhAnalyticsHostPlugin.track",
            AnalyticsMessages.AnalyticsMessageCodec.INSTANCE
        ).setMessageHandler(AnalyticsBridge(this))
    }

    /**
     * Handlers are keyed by channel name on the messenger, so a new channel object with the same
     * name clears the handler set in onAttachedToEngine.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        BasicMessageChannel<Any>(
            binding.binaryMessenger,
            "dev.flutter.pigeon.AhAnalyticsHostPlugin.track",
            AnalyticsMessages.AnalyticsMessageCodec.INSTANCE,
            null
        ).setMessageHandler(null)
    }

    /**
     * Returns at once, and the reply is delivered later from the launched coroutine through
     * result.
     */
    override fun track(
        event: AnalyticsMessages.FirebaseRequest,
        result: AnalyticsMessages.Result<Boolean>
    ) {
        // The scope lives in the companion object, so every instance of this class launches into
        // the same scope.
        scope.launch {
            try {
                // Mapping and toPayload run off the main thread, and the coroutine resumes on Main
                // before result.success or result.error is called.
                withContext(Dispatchers.Default) {
                    api.toPayload(
                        AnalyticsEvent(
                            firebase = event.firebase,
                            serverV3 = event.serverV3?.run {
                                ServerV3Event(
                                    eventType = eventType,
                                    ecommerceAction = ecommerceAction,
                                    promotionAction = promotionAction,
                                    screenName = screenName,
                                    component = component?.run {
                                        Component(
                                            action = action,
                                            type = type,
                                            title = title,
                                            subType = subType,
                                            subTitle = subTitle,
                                            innerText = innerText,
                                            targetUrl = targetUrl,
                                            section = section,
                                            additional = additional
                                        )
                                    },
                                    products = products?.map {
                                        ProductV3(
                                            id = it.id,
                                            name = it.name,
                                            quantity = it.quantity.toInt(),
                                            price = it.price.toDouble(),
                                            type = it.type,
                                            mainCategory = it.mainCategory,
                                            subCategory = it.subCategory,
                                            unitSize = it.unitSize,
                                            brand = it.brand,
                                            discount = it.discount,
                                            discountName = it.discountName,
                                            discountType = it.discountType,
                                            listPositionOnPage = it.listPositionOnPage?.toInt(),
                                            positionInList = it.positionInList?.toInt(),
                                            listName = it.listName,
                                            inStock = it.inStock,
                                            features = it.features,
                                            label = it.label,
                                            propertyIcons = it.propertyIcons,
                                            nutriScore = it.nutriScore
                                        )
                                    },
                                    promotion = promotion?.run {
                                        PromotionV3(
                                            id = id,
                                            name = name,
                                            position = position,
                                            creativeId = creativeId,
                                            creativeURL = creativeURL,
                                            listPositionOnPage = listPositionOnPage.toInt(),
                                            positionInList = positionInList.toInt(),
                                            listName = listName,
                                            listType = listType,
                                            lineItemId = lineItemId,
                                            type = type
                                        )
                                    },
                                    search = search?.run {
                                        Search(
                                            query = query,
                                            resultCount = resultCount.toInt(),
                                            type = type,
                                            origin = origin,
                                            action = action,
                                            taxonomyNodes = taxonomyNodes,
                                            filters = filters,
                                            suggestions = suggestions,
                                            sorting = sorting
                                        )
                                    },
                                    isNonInteraction = isNonInteraction
                                )
                            }
                        )
                    )
                }.onSuccess { value: Boolean -> result.success(value) }
                    .onFailure {
                        // A failure that is already an AHAnalyticsException is passed on as is.
                        // Any other failure is wrapped in Generic using its toString text.
                        result.error(
                            if (it is AHAnalyticsException) it
                            else AHAnalyticsException.Generic(it.toString())
                        )
                    }
            } catch (e: Exception) {
                result.error(AHAnalyticsException.Generic(e.toString()))
            }
        }
    }

    private companion object {
        /**
         * Main.immediate runs the launched block straight away when track is already called on the
         * main thread, instead of posting it to the main loop.
         */
        private val scope = CoroutineScope(Dispatchers.Main.immediate)
    }
}
