/*
 * Holds three strings; @Keep stops code shrinking from removing or renaming it.
 */
package nl.ah.appie.customerservice.webview.domain.model

import androidx.annotation.Keep

@Keep
data class AppDataCookie(
    val prilaNix: String,
    val osVersion: String,
    val appVersion: String
)
