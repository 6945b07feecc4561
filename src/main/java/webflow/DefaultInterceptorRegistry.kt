/*
 * Registry with a single entry, mapping the login page id to the login interceptor. Any other id
 * is logged at debug level and yields null, so callers skip interception for it.
 */
package webflow

import app.web.WebPage
import logging.Logger
import webflow.interceptors.LoginWebFlowUrlInterceptor

class DefaultInterceptorRegistry(
    loginFLow: LoginWebFlowUrlInterceptor
) : InterceptorRegistry {

    private val interceptors: LinkedHashMap<String, WebFlowInterceptor> = linkedMapOf(
        WebPage.LOGIN.id to loginFLow
    )

    override fun getInterceptor(webFlowId: String): WebFlowInterceptor? {
        return interceptors.getOrElse(webFlowId) {
            Logger.d("No interceptor found for webFlowId: $webFlowId")
            null
        }
    }
}
