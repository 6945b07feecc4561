/*
 * Wraps a list of web flows; @Keep protects it from shrinking.
 */
package nl.ah.appie.component.web.webflow

import androidx.annotation.Keep

@Keep
class WebFlows(val flows: List<WebFlow>)
