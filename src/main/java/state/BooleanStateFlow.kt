/*
 * Fixes BaseLoader to Boolean results from an address search query, passing the operation, result
 * mapper, flag and value through unchanged.
 */
package state

import app.graphql3.AddressSearchQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class BooleanStateFlow(
    contentTypes: Operation<AddressSearchQuery.Data>,
    function: Function2<AddressSearchQuery.Data, List<com.apollographql.apollo3.api.Error>, Boolean?>,
    flag: Boolean,
    value: Int,
) : BaseLoader<Boolean, AddressSearchQuery.Data>(contentTypes, function, flag, value)
