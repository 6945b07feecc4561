/*
 * Holds one analytics event as a flat record that Gson writes using the @SerializedName keys, so
 * several JSON keys differ from the Kotlin names: consentLevel becomes "consent", engagementTimeMs
 * "engagementTime", slotNavigationMethod "slotsNavigationMethod" and garleTro "intent". Most
 * sections are nullable, so one type can carry order, product, promotion, search, recipe,
 * component, video, message, slot and store data, and each event fills only the parts it needs.
 */
package analytics.events2

import app.analytics11.EventClientInfo
import java.util.UUID
import analytics.events2.ProductInfoDtoV3 as ProductInfo
import analytics.events2.RecipeInfoV3 as RecipeInfo
import analytics.events2.SearchInfoV3 as SearchInfo
import com.google.gson.annotations.SerializedName

/**
 * Only eventName, consentLevel, engagementTimeMs, timestampMillis, userInfo and pageInfo must be
 * given as non-null values. Constructing an event without an eventId draws a fresh random UUID
 * string, so two events built that way get different ids. copy() keeps the current id unless a new
 * one is passed.
 */
data class EventDtoV3(
    @SerializedName("eventName") val eventName: String,
    @SerializedName("eventId") val eventId: String = UUID.randomUUID().toString(),
    @SerializedName("consent") val consentLevel: String,
    @SerializedName("client") val clientInfo: EventClientInfo?,
    @SerializedName("engagementTime") val engagementTimeMs: Long,
    @SerializedName("ecommerceAction") val ecommerceActionType: String?,
    @SerializedName("promoAction") val promoActionType: String?,
    @SerializedName("timestamp") val timestampMillis: Long,
    @SerializedName("user") val userInfo: UserInfoDto,
    @SerializedName("order") val orderInfo: OrderInfoDtoV3?,
    @SerializedName("page") val pageInfo: PageInfoDtoV3,
    @SerializedName("products") val products: List<ProductInfo>?,
    @SerializedName("promos") val promotions: List<PromotionInfo>?,
    @SerializedName("search") val search: SearchInfo?,
    @SerializedName("recipeAction") val recipeActionType: String?,
    @SerializedName("recipes") val recipes: List<RecipeInfo>?,
    @SerializedName("componentAction") val componentAction: String?,
    @SerializedName("component") val component: ComponentInfo?,
    @SerializedName("userAction") val userActionType: String?,
    @SerializedName("searchAction") val searchAction: String?,
    @SerializedName("videoAction") val videoAction: String?,
    @SerializedName("video") val video: VideoInfoDto?,
    @SerializedName("messageAction") val messageAction: String?,
    @SerializedName("messages") val messages: List<MessageInfoV3>?,
    @SerializedName("slotAction") val slotAction: String?,
    @SerializedName("slotsNavigationMethod") val slotNavigationMethod: String?,
    @SerializedName("slotsAvailable") val slotsAvailable: Int?,
    @SerializedName("slotsUnavailable") val slotsUnavailable: Int?,
    @SerializedName("slotsTotal") val slotsTotal: Int?,
    @SerializedName("previousSlot") val previousSlot: SlotInfoV3?,
    @SerializedName("slots") val slots: List<SlotInfoV3>?,
    @SerializedName("storeAction") val storeAction: String?,
    @SerializedName("isScanned") val isScanned: Boolean?,
    @SerializedName("intent") val garleTro: GarleTroInfoDtoV3?,
    @SerializedName("store") val storeInfo: StoreInfoDtoV3?
)
