/*
 * Hides the status bar and shows a YouTube player composable in the dark theme for the video id
 * passed as an intent extra. Closing the player finishes the activity. Without the extra, only a
 * debug log is written and no content is set.
 */
package nl.ah.appie.zalbebex.ui.article.media.video.youtube.video

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import colortheme.ColorTheme as ThemeMode
import logging.Logger
import app.theme5.AppThemeContent as AppTheme
import youtube.BaseYoutubeActivity
import app.youtube.YoutubePlayer

/**
 * Activity that plays a YouTube video.
 */
class YoutubeVideoPlayerActivity : BaseYoutubeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).let {
            it.hide(WindowInsetsCompat.Type.statusBars())
        }
        // The elvis branch runs only when the extra is absent, because `let` returns the Unit
        // result of `setContent` and not null.
        intent.getStringExtra("ARG_YOUTUBE_VIDEO_ID")?.let { videoId ->
            setContent {
                AppTheme(
                    colorTheme = ThemeMode.Dark
                ) {
                    YoutubePlayer(videoId, ::onClosePressed)
                }
            }
        } ?: Logger.d("Missing extra string ARG_YOUTUBE_VIDEO_ID")
    }

    private fun onClosePressed() {
        finish()
    }
}
