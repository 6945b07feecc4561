package app.graphql.runtime

/**
 * Adds no members of its own; it only marks an Operation as an object adapter.
 */
interface ObjectAdapter<D> : Operation<D>
