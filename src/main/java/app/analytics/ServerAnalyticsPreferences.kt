/*
 * Read and write access to the server preview flag and value, plus a debug-mode check.
 */
package app.analytics

interface ServerAnalyticsPreferences {

    fun isPreviewEnabled(): Boolean

    fun getPreviewHeader(): String

    fun getPreviewValue(): String?

    fun setPreviewEnabled(isEnabled: Boolean)

    fun setPreviewValue(previewValue: String?)

    fun isDebugMode(): Boolean
}
