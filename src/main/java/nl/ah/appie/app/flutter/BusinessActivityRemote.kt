/*
 * Pairs an sbiCode with a nullable flag marking it as the main one.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class BusinessActivityRemote(
    val isMainSbi: Boolean?,
    val sbiCode: String?
)
