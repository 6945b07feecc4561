/*
 * Lets code in this package call app.web.WebPage by the name WebFlowType.
 */
package webflow.model

typealias WebFlowType = app.web.WebPage
