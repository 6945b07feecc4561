package state

import app.graphql3.AddressSearchQuery
import graphql.BaseLoader

/**
 * Passes every constructor argument straight to BaseLoader unchanged.
 */
class BooleanStateFlow(
    contentTypes: ContentTypes,
    function: Function2<*, *, *>,
    flag: Boolean,
    value: Int,
) : BaseLoader<Boolean, AddressSearchQuery.Data>(contentTypes, function, flag, value)
