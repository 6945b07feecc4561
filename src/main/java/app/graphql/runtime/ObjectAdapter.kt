package app.graphql.runtime

import com.apollographql.apollo3.api.Operation

/**
 * Adds no members of its own; it only marks an Operation as an object adapter.
 */
interface ObjectAdapter<D : Operation.Data> : Operation<D>
