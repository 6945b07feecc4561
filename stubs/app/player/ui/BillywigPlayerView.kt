// Stands in for the web video player SDK's player view (app.player.ui.BillywigPlayerView, which the
// SDK's listener also names NativePlayerView): no registry serves the SDK. It holds the parts that
// SelnoRixVideoActivity starts, pauses and takes apart; it loads and plays nothing.
package app.player.ui

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import command.PlayerCommand
import kotlinx.coroutines.Job
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

/**
 * The nested classes mostly just hold the fields that SelnoRixVideoActivity clears. Their few
 * methods either store their argument, drop a listener from a list, or do nothing: the session
 * manager, the display container and the ads loader all have empty bodies. getPlayer returns the
 * same Bridge that `bridge` starts with, so any command sent through its playerView is only added
 * to that Commands' `sent` list. ExoPlayerView only stores the player it is given.
 */
typealias NativePlayerView = BillywigPlayerView

class BillywigPlayerView(context: Context) : FrameLayout(context) {

    /** Listens on one of the SDK's event buses. */
    class EventBus { val listeners = mutableListOf<Any>(); fun removeListener(listener: Any) { listeners.remove(listener) } }
    class Disposable { var disposed = false; fun dispose() { disposed = true } }
    class Task { var disposable: Disposable? = null }
    open class BusView(context: Context) : FrameLayout(context) { var eventBus: EventBus? = null }

    class Bridge { var playerView: Commands? = null }
    /** Takes the player commands (play, pause) the page sends. */
    class Commands { val sent = mutableListOf<PlayerCommand>(); fun sendCommand(command: PlayerCommand, data: Any?) { sent.add(command) } }
    class SessionManager { fun removeSessionCallback(callback: Any?) {} }
    class ControllerView(context: Context) : BusView(context) { val contentView = View(context) }
    class OverlayView(context: Context) : BusView(context) { val contentView = View(context) }
    class DisplayContainer { fun unregisterAllFriendlyObstructions() {} }
    class AdTagLoader { var displayContainer: DisplayContainer? = null }
    class AdsLoader { var adTagLoader: AdTagLoader? = null; fun setPlayer(player: Player?) {}; fun release() {} }
    class AdController { var adsLoader: AdsLoader? = null; val friendlyObstructions = mutableListOf<View>(); var eventBus: EventBus? = null }
    class AdOverlayView(context: Context) : BusView(context) { val skipView = View(context); val infoView = View(context); var adInfo: Any? = null }
    class LoadingView(context: Context) : BusView(context) { val spinnerView = View(context); val posterView = View(context); val messageView = View(context); var message: String? = null }
    class ErrorView(context: Context) : BusView(context) { val messageView = View(context); val iconView = View(context) }
    class ControlsView(context: Context) : BusView(context) { val seekBar = View(context); val buttonRow = View(context); val timeLabel = View(context) }
    class AnalyticsController { var callback: Any? = null; var task: Task? = null; var owner: Any? = null; var session: Any? = null }
    class ProgressRunnable : Runnable { var handler: Handler? = null; var owner: Any? = null; var listener: Any? = null; override fun run() {} }
    class PlaybackController : Player.Listener {
        var stateCallback: Any? = null; var errorCallback: Any? = null; var player: Player? = null
        var eventBus: EventBus? = null; var progressRunnable: ProgressRunnable? = null
        fun attachPlayer(player: Player?, autoplay: Boolean) { this.player = player }
    }
    class ProgressPoller { var eventBus: EventBus? = null; var timer: Timer? = null; var timerTask: TimerTask? = null }
    class TrackingController { var eventBus: EventBus? = null }
    class VolumeObserver { var target: Any? = null }
    class Subscriber { fun publish(state: LinkedHashMap<String, Any?>) {} }
    class MediationAdapter { var a: Any? = null }
    class StateStore {
        var isReleased = false; val subscribers = mutableMapOf<Any, Subscriber>(); var eventBus: EventBus? = null
        var fetchJob: Job? = null; var refreshJob: Job? = null; var mediationAdapter: MediationAdapter? = null
        var mainDispatcher: CoroutineContext = kotlinx.coroutines.Dispatchers.Main; var disposable: Disposable? = null
    }
    class StateController { var eventBus: EventBus? = null; var stateStore: StateStore? = null; var disposable: Disposable? = null }
    class PlaylistAdapter { val itemViews = mutableListOf<ViewGroup>() }
    class PlaylistView(context: Context) : BusView(context) { val recyclerView = RecyclerView(context); var adapter: PlaylistAdapter? = null }
    class ExoPlayerView(context: Context) : FrameLayout(context) { private var player: Player? = null; fun setPlayer(player: Player?) { this.player = player } }
    class MediaSessionHolder { var callback: Any? = null }
    class Loader { var eventBus: EventBus? = null; var result: Any? = null; var job: Job? = null; var callback: Any? = null; var task: Task? = null }
    class Controller { var eventBus: EventBus? = null }
    class ContentController {
        var disposable: Disposable? = null; var loadTask: Task? = null; var eventBus: EventBus? = null
        var clipLoader: Loader? = null; var playoutLoader: Loader? = null; var projectLoader: Loader? = null
        var relatedController: Controller? = null; var adScheduler: Controller? = null
        var clip: Any? = null; var playout: Any? = null; var project: Any? = null
    }
    class EventDispatcher {
        val handlers = mutableListOf<Any>(); val pending = mutableListOf<Any>(); val listeners = mutableListOf<Any>()
        fun removeListener(listener: Any) { listeners.remove(listener) }
    }
    class InViewController { var listener: Any? = null; var eventBus: EventBus? = null }

    var url: String? = null
    private var delegate: PlayerEventListener? = null
    private val player = Bridge().apply { playerView = Commands() }
    val _gmsSessionManager = SessionManager()
    val sessionCallback: Any? = null
    var overlayContainer: FrameLayout? = FrameLayout(context)
    val controllerView = ControllerView(context)
    val overlayView = OverlayView(context)
    var adController: AdController? = null
    val adOverlayView = AdOverlayView(context)
    val loadingView = LoadingView(context)
    val errorView = ErrorView(context)
    val controlsView = ControlsView(context)
    val seekBarView = BusView(context)
    val captionView = BusView(context)
    var companionView: View? = null
    var analyticsController: AnalyticsController? = null
    var playbackController: PlaybackController? = PlaybackController()
    var progressPoller: ProgressPoller? = null
    var trackingController: TrackingController? = null
    var volumeObserver: VolumeObserver? = null
    var stateController: StateController? = null
    var playlistData: Any? = null
    var playlistView: PlaylistView? = null
    var exoPlayerView: ExoPlayerView? = ExoPlayerView(context)
    var exoPlayer: Player? = null
    val pendingCommands = mutableListOf<Any>()
    var mediaSessionHolder: MediaSessionHolder? = null
    var contentController: ContentController? = null
    var eventDispatcher: EventDispatcher? = EventDispatcher()
    var clipData: Any? = null
    var projectData: Any? = null
    var bridge: Bridge? = player
    var inViewController: InViewController? = null

    /** Keeps the address of the clip's JSON description; the stand-in loads nothing. */
    fun setupWithJsonUrl(url: String, options: Any?) { this.url = url }

    fun setDelegate(listener: PlayerEventListener?) { delegate = listener }

    fun getPlayer(): Bridge? = player
}
