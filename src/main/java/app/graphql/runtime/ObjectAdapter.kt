package app.graphql.runtime

import com.apollographql.apollo3.api.Mutation

/**
 * Adds no members of its own; every operation that names it is a mutation, and the client runs it as one.
 */
interface ObjectAdapter<D : Mutation.Data> : Mutation<D>
