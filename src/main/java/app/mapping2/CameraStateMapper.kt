/*
 * Returns the customer's default pickup location id, or null when customer is absent; the list
 * argument is ignored.
 */
package app.mapping2

import app.graphql3.FetchDefaultPickupLocationIdQuery

public class CameraStateMapper(): Function2<FetchDefaultPickupLocationIdQuery.Data, List<*>, Int?>{
	override fun invoke(p1: FetchDefaultPickupLocationIdQuery.Data, p2: List<*>): Int?{
		return p1.customer?.defaultPickupLocationId
	}

}
