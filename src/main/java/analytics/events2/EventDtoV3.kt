package analytics.events2

import app.analytics11.EventClientInfo
import java.util.UUID
import com.google.gson.annotations.SerializedName

/**
 * Wire format of one analytics event. Each property is written under the key given in its
 * annotation, which often differs from the Kotlin name, for example consentLevel is sent as
 * "consent". Renaming a property is safe, but changing a key string changes the payload. Only
 * eventName, consentLevel, engagementTimeMs, timestampMillis, userInfo and pageInfo are required.
 * Every nullable field is left null for event kinds it does not apply to. eventId defaults to a
 * fresh random UUID, so two copies built without an explicit id never share one.
 */
data class EventDtoV3(
    @SerializedName("eventName") val eventName: String,
    @SerializedName("eventId") val eventId: String = UUID.randomUUID().toString(),
    @SerializedName("consent") val consentLevel: String,
    @SerializedName("client") val clientInfo: EventClientInfo? = null,
    @SerializedName("engagementTime") val engagementTimeMs: Long,
    @SerializedName("ecommerceAction") val ecommerceActionType: String? = null,
    @SerializedName("promoAction") val promoActionType: String? = null,
    @SerializedName("timestamp") val timestampMillis: Long,
    @SerializedName("user") val userInfo: UserInfoDto,
    @SerializedName("order") val orderInfo: OrderInfoDtoV3? = null,
    @SerializedName("page") val pageInfo: PageInfoDtoV3,
    @SerializedName("products") val products: List<ProductInfoDtoV3>? = null,
    @SerializedName("promos") val promotions: List<PromotionInfoDtoV3>? = null,
    @SerializedName("search") val search: SearchInfoV3? = null,
    @SerializedName("recipeAction") val recipeActionType: String? = null,
    @SerializedName("recipes") val recipes: List<RecipeInfoV3>? = null,
    @SerializedName("componentAction") val componentAction: String? = null,
    @SerializedName("component") val component: ComponentInfo? = null,
    @SerializedName("userAction") val userActionType: String? = null,
    @SerializedName("searchAction") val searchAction: String? = null,
    @SerializedName("videoAction") val videoAction: String? = null,
    @SerializedName("video") val video: VideoInfoDto? = null,
    @SerializedName("messageAction") val messageAction: String? = null,
    @SerializedName("messages") val messages: List<MessageInfoV3>? = null,
    @SerializedName("slotAction") val slotAction: String? = null,
    @SerializedName("slotsNavigationMethod") val slotNavigationMethod: String? = null,
    @SerializedName("slotsAvailable") val slotsAvailable: Int? = null,
    @SerializedName("slotsUnavailable") val slotsUnavailable: Int? = null,
    @SerializedName("slotsTotal") val slotsTotal: Int? = null,
    @SerializedName("previousSlot") val previousSlot: SlotInfoV3? = null,
    @SerializedName("slots") val slots: List<SlotInfoV3>? = null,
    @SerializedName("storeAction") val storeAction: String? = null,
    @SerializedName("isScanned") val isScanned: Boolean? = null,
    @SerializedName("intent") val garleTro: GarleTroInfoDtoV3? = null,
    @SerializedName("store") val storeInfo: StoreInfoDtoV3? = null
)
