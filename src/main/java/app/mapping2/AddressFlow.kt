/*
 * Binds the delivery-address query to BaseLoader, with a mapper that turns the query data into an
 * AddressChangeInfoModel; the operation, mapper, manual-load flag and history size are passed
 * through unchanged.
 */
package app.mapping2

import app.graphql3.FetchDeliveryAddressQuery
import app.slot.AddressChangeInfoModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

public class AddressFlow(contentTypes: Operation<FetchDeliveryAddressQuery.Data>,
                         mapper: Function2<FetchDeliveryAddressQuery.Data, List<*>, AddressChangeInfoModel?>,
                         manualLoad: Boolean, historySize: Int): BaseLoader<AddressChangeInfoModel,FetchDeliveryAddressQuery.Data>(
	contentTypes, mapper, manualLoad, historySize)
