/*
 * Composables that keep one WebContentState per call site and point its content at the latest URL
 * or HTML data on every recomposition.
 */
package webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberWebContent(url: String): WebContentState {
    val additionalHttpHeaders = emptyMap<String, String>()

    return remember {
        WebContentState(WebSource.Url(url, additionalHttpHeaders))
    }
        .run {
            // remember has no keys, so a new url such as "b" after "a" reaches the kept state only
            // through this assignment.
            content = WebSource.Url(url, additionalHttpHeaders)
            this
        }
}

@Composable
fun rememberHtmlWebContent(data: String, charset: String = "utf-8", mimeType: String? = null): WebContentState =
    remember {
        WebContentState(WebSource.Data(data, null, mimeType, charset))
    }
        .run {
            content = WebSource.Data(data, null, mimeType, charset)
            this
        }
