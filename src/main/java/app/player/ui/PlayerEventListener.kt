/*
 * Declares callbacks for player events. Each one is passed the NativePlayerView that raised it, so
 * one listener can serve several views. None of the 37 members has a default body, so every
 * implementer must override all of them.
 */
package app.player.ui

// A simple listener to track current the player events
interface PlayerEventListener {
    fun onPlay(playerView: NativePlayerView)
    fun onPause(playerView: NativePlayerView)
    fun onEnded(playerView: NativePlayerView)
    fun onSeeking(playerView: NativePlayerView)
    fun onSeeked(playerView: NativePlayerView)
    fun onBuffering(playerView: NativePlayerView)
    fun onMute(playerView: NativePlayerView)
    fun onUnmute(playerView: NativePlayerView)
    fun onLoaded(playerView: NativePlayerView)
    fun onStart(playerView: NativePlayerView)
    fun onStop(playerView: NativePlayerView)
    fun onReady(playerView: NativePlayerView)
    fun onVolumeChange(playerView: NativePlayerView)
    fun onError(playerView: NativePlayerView)
    fun onResume(playerView: NativePlayerView)
    /**
     * onAdStart and onAdEnd are separate calls, so any state kept between them is the
     * implementer's to track.
     */
    fun onAdStart(playerView: NativePlayerView)
    fun onAdEnd(playerView: NativePlayerView)
    fun onFullscreen(playerView: NativePlayerView)
    fun onExitFullscreen(playerView: NativePlayerView)
    fun onClick(playerView: NativePlayerView)
    fun onClose(playerView: NativePlayerView)
    fun onOpen(playerView: NativePlayerView)
    fun onRefresh(playerView: NativePlayerView)
    fun onReset(playerView: NativePlayerView)
    fun onLive(playerView: NativePlayerView)
    fun onDurationChange(playerView: NativePlayerView)
    fun onProgress(playerView: NativePlayerView)
    fun onQualityChange(playerView: NativePlayerView)
    fun onCastStart(playerView: NativePlayerView)
    fun onCastEnd(playerView: NativePlayerView)
    fun onPlaylistNext(playerView: NativePlayerView)
    /**
     * The interface itself sets no order between onInView and onOutView, so an implementer should
     * not assume one comes first.
     */
    fun onInView(playerView: NativePlayerView)
    fun onOutView(playerView: NativePlayerView)
    fun onPreload(playerView: NativePlayerView)
    fun onPosterShow(playerView: NativePlayerView)
    /**
     * This is the only callback with extra data: a type string, an address string and a
     * string-to-string map, passed on as given.
     */
    fun onMetadata(playerView: NativePlayerView, type: String, addr: String, data: Map<String, String>)
    fun onDispose(playerView: NativePlayerView)
}
