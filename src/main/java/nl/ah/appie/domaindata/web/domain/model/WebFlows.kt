/*
 * Holds a list of WebFlow values; as a plain class, it compares by reference.
 */
package nl.ah.appie.domaindata.web.domain.model

import androidx.annotation.Keep

@Keep
class WebFlows(
    val flows: List<WebFlow>
)
