/*
 * Shows a full-screen black box holding a WebView that plays a video from a bundled HTML page
 * styled by a bundled CSS file, with a back control overlaid at the top start. The CSS is injected
 * into the HTML, and the result is loaded as base64 data. The page can read the video id through
 * the registered bridge. A disposable effect restores the system bars when the player leaves
 * composition.
 */
package app.youtube

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.util.Base64
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.NavigationBack
import app.webview.html.AssetReader
import app.webview.html.HtmlStyleInjector
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Height in dp of the back control's touch box.
 */
internal val playerHeight = 56f

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun YoutubePlayer(videoId: String, onClosePressed: () -> Unit) {
    val context = LocalContext.current

    val systemUiController = rememberSystemUiController()

    // Keyed on the controller, so the bars are restored when the player leaves composition or the
    // controller instance changes.
    DisposableEffect(systemUiController) {
        PlayerDisposable(systemUiController)
    }

    // remember keeps the asset from being reread on every recomposition.
    val youtubePlayerHtml = remember {
        mutableStateOf(AssetReader.readAsset(context, "youtube/youtubeplayer.html"))
    }

    val youtubePlayerCss = remember {
        mutableStateOf(AssetReader.readAsset(context, "youtube/youtubeplayer.css"))
    }

    val injectedHtml = HtmlStyleInjector.injectStyle(youtubePlayerHtml.value, youtubePlayerCss.value)

    Box(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        val config = LocalConfiguration.current

        // In landscape the frame fills the height and takes its width from 16:9. Otherwise it
        // fills the width, so a 1080 px wide screen gives a 607.5 px tall frame.
        val modifier = when (config.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> Modifier.fillMaxHeight().background(Color.Black).aspectRatio(16f / 9f)
            else -> Modifier.fillMaxWidth().background(Color.Black).aspectRatio(16f / 9f)
        }

        // The factory creates the WebView once. update runs after creation and again when the
        // values it reads change, each time reloading the page from unpadded base64 of the UTF-8
        // bytes.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // JavaScript must be enabled for the page to call the bridge, which it reaches
                    // under the name given here.
                    settings.javaScriptEnabled = true
                    addJavascriptInterface(
                        YoutubeJsBridge(videoId),
                        "YoutubeJsBridge",
                    )
                }
            },
            modifier = modifier,
            update = { webView ->
                webView.loadData(
                    Base64.encodeToString(injectedHtml.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                    "text/html; charset=utf-8",
                    "base64",
                )
            },
        )

        // Drawn after the WebView, so it sits on top of the video.
        PlayerFrame(
            modifier = Modifier.align(Alignment.TopStart),
            onClosePressed = onClosePressed,
        )
    }
}

@Composable
private fun PlayerFrame(modifier: Modifier, onClosePressed: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The unbounded ripple spreads past the box, and both this box and NavigationBack invoke
        // onClosePressed.
        Box(
            modifier = Modifier
                .height(playerHeight.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false),
                    onClick = onClosePressed,
                ),
            contentAlignment = Alignment.Center,
        ) {
            NavigationBack(onClosePressed = onClosePressed)
        }
    }
}
