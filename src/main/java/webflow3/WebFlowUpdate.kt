/*
 * Reports a web flow's state by URL and flow id. It is either an update, flagged when it is a
 * redirect moment, or an error with a description and an integer code.
 */
package webflow3

sealed class WebFlowUpdate(open val url: String, open val webFlowId: String) {

    data class Update(
        override val url: String,
        override val webFlowId: String,
        val isRedirectMoment: Boolean
    ) : WebFlowUpdate(
        url,
        webFlowId
    )

    data class Error(
        override val url: String,
        override val webFlowId: String,
        val description: String,
        val errorCode: Int
    ) : WebFlowUpdate(
        url,
        webFlowId
    )
}
