/*
 * Carries an HttpFetchPolicy through Apollo's execution context; the companion Key lets consumers
 * look the element up by type.
 */
package httpcache

import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.cache.http.HttpFetchPolicy

class HttpFetchPolicyContext(val httpFetchPolicy: HttpFetchPolicy) : ExecutionContext.Element {
    companion object Key : ExecutionContext.Key<HttpFetchPolicyContext>

    override val key: ExecutionContext.Key<HttpFetchPolicyContext>
        get() = Key
}
