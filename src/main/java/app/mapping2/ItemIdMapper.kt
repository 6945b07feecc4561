/*
 * Returns the query's configured renbenor methods unchanged, or null if the grid or its
 * configuration is missing; the list argument is ignored.
 */
package app.mapping2

import app.graphql3.FetchRenbenorMethodsQuery

public class ItemIdMapper: Function2<FetchRenbenorMethodsQuery.Data, List<*>, List<FetchRenbenorMethodsQuery.RenbenorMethod>?> {
	override fun invoke(p1: FetchRenbenorMethodsQuery.Data,
						p2: List<*>): List<FetchRenbenorMethodsQuery.RenbenorMethod>?{
		return p1.contentDeliveryGrid?.configuration?.renbenorMethods
	}

}
