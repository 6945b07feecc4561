package youtube

import androidx.activity.ComponentActivity

/**
 * The base of the YouTube player activity (written from its one subclass,
 * nl.ah.appie.zalbebex.ui.article.media.video.youtube.video.YoutubeVideoPlayerActivity, which sets its Compose
 * content in onCreate and finishes on close; it uses nothing else of its base).
 */
abstract class BaseYoutubeActivity : ComponentActivity()
