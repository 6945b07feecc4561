/*
 * Returns the first flow whose type matches type.id ignoring case, else null.
 */
package app.webflow2

import app.web.WebPage
import nl.ah.appie.domaindata.web.domain.model.WebFlow

fun List<WebFlow>.findWebFlow(type: WebPage): WebFlow? =
    find { it.type.equals(type.id, ignoreCase = true) }
