/*
 * Copies the title and text of the delivery address communication into an AddressChangeInfoModel.
 */
package app.mapping2

import app.graphql3.FetchDeliveryAddressQuery
import app.slot.AddressChangeInfoModel

public class DeliveryAddressMapper: Function2<FetchDeliveryAddressQuery.Data, List<*>, AddressChangeInfoModel?>{
	override fun invoke(p1: FetchDeliveryAddressQuery.Data, p2: List<*>): AddressChangeInfoModel?{
		// Any null step in this chain yields null instead of a model; the list argument is unused.
		return p1.contentDeliveryGrid?.communications?.deliveryAddress?.run {
			AddressChangeInfoModel(
				title=title,
				text=text
			)
		}

	}

}
