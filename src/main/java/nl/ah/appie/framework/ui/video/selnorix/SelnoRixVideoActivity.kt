/*
 * Shows one video full screen. onCreate reads a JSON URL from the launching intent's extras,
 * builds a player view from it and registers this activity as the view's event listener. It then
 * wraps the view in a black FrameLayout that fills the window and sends a play command. onPause
 * sends a pause command. onDestroy pauses playback, detaches the listener, then takes apart each
 * sub-view, controller, loader, job and subscription the player view exposes, releases the
 * ExoPlayer, and only then calls super.
 */
package nl.ah.appie.framework.ui.video.selnorix

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import app.video.VideoActivityBase
import com.google.android.exoplayer2.ExoPlayer
import command.PlayerCommand
import kotlinx.coroutines.cancel
import app.player.ui.BillywigPlayerView
import app.player.ui.PlayerEventListener

/**
 * The class is open so it can be subclassed. As a PlayerEventListener, it is passed to setDelegate
 * in onCreate and removed again in onDestroy.
 */
open class SelnoRixVideoActivity : VideoActivityBase(), PlayerEventListener {

    /**
     * Root container given to setContentView. It is null before onCreate and after onDestroy,
     * which empties it before clearing it.
     */
    private var contentLayout: FrameLayout? = null
    /**
     * Player view built in onCreate. Every later access uses a safe call, so onPause and onDestroy
     * leave it alone when it is null.
     */
    private var playerView: BillywigPlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle and a missing key both fall back to an empty string, so url is
        // never null when it reaches setupWithJsonUrl.
        val url: String = intent.extras?.getString("bbw-video-url") ?: ""
        val view = BillywigPlayerView(this)
        view.setupWithJsonUrl(url, null)
        // Registers this activity for player events. onDestroy passes null to the same method
        // before tearing the view down.
        view.setDelegate(this)
        playerView = view
        // SCREEN_ORIENTATION_USER lets the orientation follow the user's rotation preference
        // instead of a fixed orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        // Black system bars match the black container created below.
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK
        val layout = FrameLayout(this)
        layout.setBackgroundColor(Color.BLACK)
        // MATCH_PARENT on both axes makes the container fill the window.
        layout.layoutParams = ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layout.addView(view)
        contentLayout = layout
        setContentView(layout)
        // Play is requested only after the view is in the content hierarchy. If getPlayer() or its
        // playerView is null, the safe calls skip the command without error.
        view.getPlayer()?.playerView?.sendCommand(PlayerCommand.play, null)
    }

    // Tears down the player view and everything it holds before the activity goes away.
    override fun onDestroy() {
        // Reading the field into a local once lets the null check hold for the whole teardown
        // block. The field itself is cleared only after the block.
        val player = playerView
        if (player != null) {
            // Pausing first stops playback before any part of the view is taken apart.
            player.getPlayer()?.playerView?.sendCommand(PlayerCommand.pause, null)
            // Clearing the delegate early means events raised during teardown no longer reach this
            // activity.
            player.setDelegate(null)
            player.removeAllViews()
            // The session callback is removed by reference, so it must be the same object that
            // sessionCallback holds.
            player._gmsSessionManager.removeSessionCallback(player.sessionCallback)
            // Detaches any player from the playback controller. The controller object itself is
            // torn down and nulled further down.
            player.playbackController?.attachPlayer(null, false)

            // Each overlay below follows the same pattern: remove it from the overlay container,
            // remove its child views, unregister it from its event bus, and null the bus
            // reference.
            player.overlayContainer?.removeView(player.controllerView)
            val controller = player.controllerView
            controller.eventBus?.removeListener(controller)
            controller.eventBus = null
            controller.removeView(controller.contentView)

            player.overlayContainer?.removeView(player.overlayView)
            val overlay = player.overlayView
            overlay.removeView(overlay.contentView)
            overlay.eventBus?.removeListener(overlay)
            overlay.eventBus = null

            // Here friendly obstructions are unregistered and the local list is cleared. The ad
            // controller's loader is released later, after the state controller is gone.
            player.adController?.let { ads ->
                ads.adsLoader?.adTagLoader?.displayContainer?.unregisterAllFriendlyObstructions()
                ads.friendlyObstructions.clear()
            }

            // Unlike the other overlays, the ad overlay is removed from the player view itself
            // rather than from the overlay container.
            player.removeView(player.adOverlayView)
            val adOverlay = player.adOverlayView
            adOverlay.removeView(adOverlay.skipView)
            adOverlay.removeView(adOverlay.infoView)
            adOverlay.adInfo = null
            adOverlay.eventBus?.removeListener(adOverlay)
            adOverlay.eventBus = null

            player.overlayContainer?.removeView(player.loadingView)
            val loading = player.loadingView
            loading.removeView(loading.spinnerView)
            loading.removeView(loading.posterView)
            loading.removeView(loading.messageView)
            loading.message = null
            loading.eventBus?.removeListener(loading)
            loading.eventBus = null

            player.overlayContainer?.removeView(player.errorView)
            val error = player.errorView
            error.removeView(error.messageView)
            error.removeView(error.iconView)
            error.eventBus?.removeListener(error)
            error.eventBus = null

            player.overlayContainer?.removeView(player.controlsView)
            val controls = player.controlsView
            controls.removeView(controls.seekBar)
            controls.removeView(controls.buttonRow)
            controls.removeView(controls.timeLabel)
            controls.eventBus?.removeListener(controls)
            controls.eventBus = null

            player.overlayContainer?.removeView(player.seekBarView)
            val seekBar = player.seekBarView
            seekBar.eventBus?.removeListener(seekBar)
            seekBar.eventBus = null

            player.overlayContainer?.removeView(player.captionView)
            val caption = player.captionView
            caption.eventBus?.removeListener(caption)
            caption.eventBus = null

            player.overlayContainer?.removeView(player.companionView)
            player.companionView = null
            // After the individual overlays are removed, removeAllViews drops any remaining
            // children before the container reference is nulled.
            player.overlayContainer?.removeAllViews()
            player.overlayContainer = null

            player.analyticsController?.let { analytics ->
                analytics.callback = null
                // The task's disposable is disposed before the task reference is dropped, so its
                // subscription is ended rather than simply forgotten.
                analytics.task?.let { task ->
                    task.disposable?.dispose()
                    task.disposable = null
                }
                analytics.task = null
                analytics.owner = null
                analytics.session = null
            }
            player.analyticsController = null

            player.playbackController?.let { playback ->
                playback.stateCallback = null
                playback.errorCallback = null
                // The stored player is cast to ExoPlayer so the controller can be removed as its
                // listener. This runs before the reference is nulled.
                playback.player?.let { (it as ExoPlayer).removeListener(playback) }
                playback.player = null
                playback.eventBus?.removeListener(playback)
                playback.eventBus = null
                playback.progressRunnable?.let { runnable ->
                    runnable.handler?.removeCallbacks(runnable)
                    runnable.handler = null
                    runnable.owner = null
                    runnable.listener = null
                }
                playback.progressRunnable = null
            }
            player.playbackController = null

            player.progressPoller?.let { poller ->
                poller.eventBus?.removeListener(poller)
                poller.eventBus = null
                // The timer is cancelled, then purged, then dropped together with its task.
                poller.timer?.cancel()
                poller.timer?.purge()
                poller.timer = null
                poller.timerTask = null
            }
            player.progressPoller = null

            player.trackingController?.let { tracking ->
                tracking.eventBus?.removeListener(tracking)
                tracking.eventBus = null
            }
            player.trackingController = null

            player.volumeObserver?.target = null
            player.volumeObserver = null

            player.stateController?.let { state ->
                state.eventBus?.removeListener(state)
                state.eventBus = null
                state.stateStore?.let { store ->
                    store.isReleased = true
                    val subscribers = store.subscribers
                    for (entry in subscribers.entries) {
                        // Each subscriber is handed a new, empty LinkedHashMap as its last value
                        // before the subscriber map is cleared. With no subscribers, the loop does
                        // nothing.
                        entry.value.publish(LinkedHashMap())
                    }
                    subscribers.clear()
                    store.eventBus?.removeListener(store)
                    store.eventBus = null
                    // The fetch and refresh jobs are each cancelled and dropped. A null job is
                    // skipped by the safe call.
                    store.fetchJob?.cancel()
                    store.fetchJob = null
                    store.refreshJob?.cancel()
                    store.refreshJob = null
                    store.mediationAdapter?.a = null
                    store.mediationAdapter = null
                    // Cancels mainDispatcher with no cause through the imported kotlinx.coroutines
                    // cancel extension.
                    store.mainDispatcher.cancel(null)
                    store.disposable?.dispose()
                    store.disposable = null
                }
                state.stateStore = null
                state.disposable?.dispose()
                state.disposable = null
            }
            player.stateController = null

            // The ad controller is visited a second time. Its loader is detached from the player
            // and released only here, after the playback and state controllers have been cleared.
            player.adController?.let { ads ->
                Log.d("AdController", "__destruct\n")
                ads.adsLoader?.setPlayer(null)
                ads.adsLoader?.release()
                ads.eventBus?.removeListener(ads)
                ads.eventBus = null
            }
            player.adController = null
            player.playlistData = null

            // The ExoPlayer view is removed from the playlist view here and from the player view
            // below, so whichever parent holds it lets go.
            player.playlistView?.removeView(player.exoPlayerView)
            player.playlistView?.let { playlist ->
                playlist.recyclerView.setAdapter(null)
                playlist.adapter?.let { adapter ->
                    val items = adapter.itemViews
                    // Drains itemViews from the front until removeFirstOrNull returns null,
                    // emptying each item view along the way. An empty list skips the loop.
                    var item = items.removeFirstOrNull()
                    while (item != null) {
                        item.removeAllViews()
                        item = items.removeFirstOrNull()
                    }
                }
                playlist.adapter = null
                playlist.removeAllViews()
                playlist.eventBus?.removeListener(playlist)
                playlist.eventBus = null
            }
            player.playlistView = null

            player.removeView(player.exoPlayerView)
            // The view is detached from its player before the ExoPlayer itself is released below.
            player.exoPlayerView?.setPlayer(null)
            player.exoPlayerView?.removeAllViews()
            player.exoPlayerView = null

            // Releases the underlying ExoPlayer instance.
            player.exoPlayer?.let { current ->
                (current as ExoPlayer).release()
            }
            player.exoPlayer = null
            // Commands queued for the player are discarded along with the player reference.
            player.pendingCommands.clear()

            player.mediaSessionHolder?.callback = null
            player.mediaSessionHolder = null

            // Disposes the controller's own disposable and its load task's disposable. Then each
            // sub-loader and sub-controller is unhooked from its bus or callback, and its jobs are
            // cancelled before the reference is nulled.
            player.contentController?.let { content ->
                content.disposable?.dispose()
                content.disposable = null
                content.loadTask?.let { task ->
                    task.disposable?.dispose()
                    task.disposable = null
                }
                content.loadTask = null
                // The content controller leaves its bus here, but its eventBus field is nulled
                // only after the sub-objects are torn down.
                content.eventBus?.removeListener(content)
                content.clipLoader?.let { loader ->
                    loader.eventBus?.removeListener(loader)
                    loader.eventBus = null
                    loader.result = null
                    loader.job?.cancel()
                    loader.job = null
                }
                content.clipLoader = null
                content.playoutLoader?.let { loader ->
                    loader.callback = null
                    loader.job?.cancel()
                    loader.job = null
                }
                content.playoutLoader = null
                content.projectLoader?.let { loader ->
                    loader.task?.let { task ->
                        task.disposable?.dispose()
                        task.disposable = null
                    }
                    loader.task = null
                    loader.eventBus?.removeListener(loader)
                    loader.eventBus = null
                }
                content.projectLoader = null
                content.relatedController?.let { related ->
                    related.eventBus?.removeListener(related)
                    related.eventBus = null
                }
                content.relatedController = null
                content.adScheduler?.let { scheduler ->
                    scheduler.eventBus?.removeListener(scheduler)
                    scheduler.eventBus = null
                }
                content.adScheduler = null
                content.eventBus = null
                content.clip = null
                content.playout = null
                content.project = null
            }
            player.contentController = null

            // The player is removed from the dispatcher's listeners before the dispatcher's
            // handler, pending and listener collections are cleared.
            player.eventDispatcher?.removeListener(player)
            player.eventDispatcher?.let { dispatcher ->
                dispatcher.handlers.clear()
                dispatcher.pending.clear()
                dispatcher.listeners.clear()
            }
            player.eventDispatcher = null
            // A final removeAllViews on the player view drops any child still attached after the
            // individual removals.
            player.removeAllViews()
            player.clipData = null
            player.projectData = null
            // The bridge's back-reference to the player view is cleared before the bridge itself
            // is dropped.
            player.bridge?.playerView = null
            player.bridge = null
            player.inViewController?.let { inView ->
                inView.listener = null
                inView.eventBus?.removeListener(inView)
                inView.eventBus = null
            }
            player.inViewController = null
            // Clears the keep-screen-on flag so the view no longer holds the screen on once
            // playback is torn down.
            player.setKeepScreenOn(false)
        }
        // The field and the container are cleared even when playerView was already null.
        playerView = null
        contentLayout?.removeAllViews()
        contentLayout = null
        // super.onDestroy runs last, after all player teardown.
        super.onDestroy()
    }

    override fun onPause() {
        // Pauses whenever the activity leaves the foreground. The command goes through the same
        // getPlayer() chain as the play command in onCreate.
        playerView?.getPlayer()?.playerView?.sendCommand(PlayerCommand.pause, null)
        super.onPause()
    }
    /**
     * All listener callbacks are no-ops. onPause(playerView) is the listener's pause event, separate
     * from the activity's onPause().
     */
    override fun onPause(playerView: BillywigPlayerView) {}
    override fun onPlay(playerView: BillywigPlayerView) {}
    override fun onEnded(playerView: BillywigPlayerView) {}
    override fun onSeeking(playerView: BillywigPlayerView) {}
    override fun onSeeked(playerView: BillywigPlayerView) {}
    override fun onBuffering(playerView: BillywigPlayerView) {}
    override fun onMute(playerView: BillywigPlayerView) {}
    override fun onUnmute(playerView: BillywigPlayerView) {}
    override fun onLoaded(playerView: BillywigPlayerView) {}
    override fun onStart(playerView: BillywigPlayerView) {}
    override fun onStop(playerView: BillywigPlayerView) {}
    override fun onReady(playerView: BillywigPlayerView) {}
    override fun onProgress(playerView: BillywigPlayerView) {}
    override fun onVolumeChange(playerView: BillywigPlayerView) {}
    override fun onError(playerView: BillywigPlayerView) {}
    override fun onResume(playerView: BillywigPlayerView) {}
    override fun onAdStart(playerView: BillywigPlayerView) {}
    override fun onAdEnd(playerView: BillywigPlayerView) {}
    override fun onDurationChange(playerView: BillywigPlayerView) {}
    override fun onQualityChange(playerView: BillywigPlayerView) {}
    override fun onFullscreen(playerView: BillywigPlayerView) {}
    override fun onExitFullscreen(playerView: BillywigPlayerView) {}
    override fun onCastStart(playerView: BillywigPlayerView) {}
    override fun onCastEnd(playerView: BillywigPlayerView) {}
    override fun onPlaylistNext(playerView: BillywigPlayerView) {}
    override fun onInView(playerView: BillywigPlayerView) {}
    override fun onOutView(playerView: BillywigPlayerView) {}
    override fun onClick(playerView: BillywigPlayerView) {}
    override fun onClose(playerView: BillywigPlayerView) {}
    override fun onOpen(playerView: BillywigPlayerView) {}
    override fun onReset(playerView: BillywigPlayerView) {}
    override fun onPreload(playerView: BillywigPlayerView) {}
    override fun onRefresh(playerView: BillywigPlayerView) {}
    /**
     * The identifier, event name and string map passed with metadata events are all ignored.
     */
    override fun onMetadata(playerView: BillywigPlayerView, ident: String, ev: String, aux: Map<String, String>) {}
    override fun onPosterShow(playerView: BillywigPlayerView) {}
    override fun onLive(playerView: BillywigPlayerView) {}
    /**
     * Cleanup does not depend on the player's own dispose event; onDestroy tears the player view
     * down directly.
     */
    override fun onDispose(playerView: BillywigPlayerView) {}
}
