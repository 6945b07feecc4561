package httpcache

import app.graphql.runtime.RequestContext

/**
 * Request context element carrying the HTTP fetch policy for one call.
 */
class HttpFetchPolicyContext(val httpFetchPolicy: HttpFetchPolicy) : RequestContext.Element {
    /**
     * Shared key, so lookups by Key find any instance of this context.
     */
    companion object Key : RequestContext.Key<HttpFetchPolicyContext>

    override val key: RequestContext.Key<HttpFetchPolicyContext>
        get() = Key
}
