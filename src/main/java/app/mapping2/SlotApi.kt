package app.mapping2

import GQ.f_2
import GQ.t_2
import nl.ah.appie.dto.slot.SlotDay

interface SlotApi{

	@f_2("v1/slots")
	suspend fun fetchSlots(
		@t_2("memberId") memberId: Long?,
		@t_2("street") street: String? = null,
		@t_2("houseNumber") houseNumber: String? = null,
		@t_2("postalCode") postalCode: String? = null,
		@t_2("city") city: String? = null,
		@t_2("productIds", encoded = true) productIds: String?,
		@t_2("pupId") pupId: Long? = null
	): List<SlotDay>
}
