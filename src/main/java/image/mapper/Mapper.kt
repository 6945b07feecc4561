package image.mapper

import image.request.RequestContext

/** Interface for mappers that can convert [T] into [V]. */
public fun interface Mapper<T : Any, out V : Any?> {
    /**
     * Implementations may return null to signal that they do not apply to the given value.
     */
    public fun map(value: T, requestContext: RequestContext): V
}
