package analytics.events2

import app.analytics11.EventClientInfo
import java.util.UUID
import analytics.events2.ProductInfoDtoV3 as ProductInfo
import analytics.events2.RecipeInfoV3 as RecipeInfo
import analytics.events2.SearchInfoV3 as SearchInfo
import com.google.gson.annotations.SerializedName as b_2

/**
 * Wire format of one analytics event. Each property is written under the key given in its
 * annotation, which often differs from the Kotlin name, for example consentLevel is sent as
 * "consent". Renaming a property is safe, but changing a key string changes the payload. Only
 * eventName, consentLevel, engagementTimeMs, timestampMillis, userInfo and pageInfo are required.
 * Every nullable field is left null for event kinds it does not apply to. eventId defaults to a
 * fresh random UUID, so two copies built without an explicit id never share one.
 */
data class EventDtoV3(
    @b_2("eventName") val eventName: String,
    @b_2("eventId") val eventId: String = UUID.randomUUID().toString(),
    @b_2("consent") val consentLevel: String,
    @b_2("client") val clientInfo: EventClientInfo?,
    @b_2("engagementTime") val engagementTimeMs: Long,
    @b_2("ecommerceAction") val ecommerceActionType: String?,
    @b_2("promoAction") val promoActionType: String?,
    @b_2("timestamp") val timestampMillis: Long,
    @b_2("user") val userInfo: UserInfoDto,
    @b_2("order") val orderInfo: OrderInfoDtoV3?,
    @b_2("page") val pageInfo: PageInfoDtoV3,
    @b_2("products") val products: List<ProductInfo>?,
    @b_2("promos") val promotions: List<PromotionInfo>?,
    @b_2("search") val search: SearchInfo?,
    @b_2("recipeAction") val recipeActionType: String?,
    @b_2("recipes") val recipes: List<RecipeInfo>?,
    @b_2("componentAction") val componentAction: String?,
    @b_2("component") val component: ComponentInfo?,
    @b_2("userAction") val userActionType: String?,
    @b_2("searchAction") val searchAction: String?,
    @b_2("videoAction") val videoAction: String?,
    @b_2("video") val video: VideoInfoDto?,
    @b_2("messageAction") val messageAction: String?,
    @b_2("messages") val messages: List<MessageInfoV3>?,
    @b_2("slotAction") val slotAction: String?,
    @b_2("slotsNavigationMethod") val slotNavigationMethod: String?,
    @b_2("slotsAvailable") val slotsAvailable: Int?,
    @b_2("slotsUnavailable") val slotsUnavailable: Int?,
    @b_2("slotsTotal") val slotsTotal: Int?,
    @b_2("previousSlot") val previousSlot: SlotInfoV3?,
    @b_2("slots") val slots: List<SlotInfoV3>?,
    @b_2("storeAction") val storeAction: String?,
    @b_2("isScanned") val isScanned: Boolean?,
    @b_2("intent") val garleTro: GarleTroInfoDtoV3?,
    @b_2("store") val storeInfo: StoreInfoDtoV3?
)
