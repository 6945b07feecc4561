/*
 * Exposes the video id to page JavaScript through one annotated getter.
 */
package app.youtube

import android.webkit.JavascriptInterface

class YoutubeJsBridge(private val videoId: String) {

    @JavascriptInterface
    fun getVideoId() = videoId
}
