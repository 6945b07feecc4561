package app.cache2

import request.RequestContext
import java.io.File

/**
 * Returns [value]'s path with optional modified timestamp.
 */
class FileKeyGenerator(val includeModified: Boolean) : CacheKeyGenerator<File> {
    /**
     * With the timestamp, a file changed on disk yields a new key, e.g. "a.png:1700" instead of
     * "a.png".
     */
    override fun key(value: File, context: RequestContext) =
        if (includeModified) "${value.path}:${value.lastModified()}" else value.path
}
