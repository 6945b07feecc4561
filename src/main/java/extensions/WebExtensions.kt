/*
 * Small helpers for web flows and asset files.
 */
package extensions

import android.content.Context
import nl.ah.appie.component.web.webflow.WebFlow
import nl.ah.appie.component.web.webflow.WebFlows
import webflow.WebFlowType

/**
 * First flow whose type equals type.value; null when none matches.
 */
fun WebFlows.findByType(type: WebFlowType): WebFlow? = flows.firstOrNull { it.type == type.value }

fun Context.readText(assetPath: String): String = assets.open(assetPath).bufferedReader().use { it.readText() }
