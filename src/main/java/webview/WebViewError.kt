/*
 * Describes one failed load: its URL, description text and error code.
 */
package webview

data class AppieWebViewError(val url: String, val description : String, val errorCode: Int)
