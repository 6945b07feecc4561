package sharedlist

import graphql.BaseLoader
import app.graphql3.GroceryListAddMutation

/**
 * Only forwards its arguments to BaseLoader; the key type is String, so the mutation yields the
 * shared list id.
 */
class SharedListPager(
    graphQLMutation: ContentTypes<GroceryListAddMutation.Data>,
    dataMapper: Function2<*, *, *>,
    reachedEndMarkerEnabled: Boolean,
    internalPageSize: Int,
) : BaseLoader<String, GroceryListAddMutation.Data>(
    graphQlMutation = graphQLMutation,
    dataMapper = dataMapper,
    reachedEndMarkerEnabled = reachedEndMarkerEnabled,
    internalPageSize = internalPageSize,
)
