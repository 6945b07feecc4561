/*
 * Looks up the interceptor for a web flow id, returning null when none exists.
 */
package webflow

interface InterceptorRegistry {
    fun getInterceptor(webFlowId: String): WebFlowInterceptor?
}
