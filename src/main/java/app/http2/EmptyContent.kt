package app.http2

import io.ktor.http.content.OutgoingContent

/**
 * An [OutgoingContent.NoContent] without payload and with a content length of zero.
 */
object EmptyContent : OutgoingContent.NoContent() {
    override val contentLength: Long get() = 0L

    /**
     * A fixed name keeps logs readable instead of showing the default object string.
     */
    override fun toString(): String = "EmptyContent"
}
