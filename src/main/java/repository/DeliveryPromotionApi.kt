package repository

import retrofit2.http.GET
import retrofit2.http.Path

/** The delivery promotion groups of the REST API. */
interface DeliveryPromotionApi {

    @GET("deliverypromotions/v1/groups/{groupId}")
    suspend fun getGroup(@Path("groupId") groupId: Int): DeliveryPromotionGroupDto
}

/** A delivery promotion group as the API sends it: its products by id. */
data class DeliveryPromotionGroupDto(
    val id: Int,
    val title: String,
    val termsAndConditions: String,
    val isBonus: Boolean,
    val productIds: List<Long>,
)
