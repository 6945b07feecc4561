/*
 * Retrofit interface for a suspending GET to v1/slots that returns slot days, with each argument
 * sent as a query parameter.
 */
package app.mapping2

import retrofit2.http.GET
import retrofit2.http.Query
import nl.ah.appie.dto.slot.SlotDay

interface SlotApi{

	@GET("v1/slots")
	suspend fun fetchSlots(
		@Query("memberId") memberId: Long?,
		@Query("street") street: String? = null,
		@Query("houseNumber") houseNumber: String? = null,
		@Query("postalCode") postalCode: String? = null,
		@Query("city") city: String? = null,
		@Query("productIds", encoded = true) productIds: String?,
		@Query("pupId") pupId: Long? = null
	): List<SlotDay>
}
