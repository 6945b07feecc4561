package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The host's part of starting the app, as a person opening it would: launches the manifest's
 * launcher activity under Robolectric, gives the steps in order and writes a PNG of the screen
 * after each one. Run by the README's start command, not by `mvn verify`:
 *   -Dsteps="tap:Bonus;tap:@id/name;type:@id/name=text;type:Hint=text;back;signin;location"  -Dout=folder
 * Before the app starts, it starts the stand-in backend (`stubs/backend`) on this machine and points
 * the app at it through the app's API base-URL setting; it stops it after the run. The step `signin`
 * signs the stand-in's test member in, as the app's sign-in flow does with the code the sign-in
 * page hands out. The step `location` allows the app the device's location, as a person answers the
 * permission prompt, and puts the device in Zaandam, near the stand-in's stores.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@OptIn(DelicateCoroutinesApi::class)
class StartDriver {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private var standIn: StandInBackend? = null

        /** The threads that run before the app is made (the test host's, the stand-in's): no work of the app. */
        private var hostThreads: Set<Thread> = emptySet()

        /** Starts the stand-in backend before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also {
                System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl())
            }
            hostThreads = Thread.getAllStackTraces().keys
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }

    private val out = File(System.getProperty("out") ?: "target/start-screens").absoluteFile

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest declares no launcher activity")
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val launcher = launch.component?.className
        if (launcher != null && runCatching { Class.forName(launcher) }.isFailure) {
            println("start: the launcher $launcher is declared but not in the build yet (see the README)")
            return
        }
        out.mkdirs()
        println("start: screens are written to $out")
        // The launcher holds the system splash screen (it cancels each draw) until startup is done,
        // and each cancelled draw asks for the next frame at once: once the first frames have laid
        // the screen out, frames come one interval apart instead, as on a device, so that the main
        // looper can rest between them.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ ShadowChoreographer.setPaused(true) }, 100)
        scenarios += runCatching { ActivityScenario.launch<Activity>(launch) }.getOrElse {
            var cause: Throwable = it
            while (cause.cause != null) cause = cause.cause!!
            println("start: the launcher $launcher could not start: $cause (see the README)")
            cause.printStackTrace(System.out)
            return
        }
        try {
            var n = 0
            idle()
            shot("${n++}-start")
            val steps = (System.getProperty("steps") ?: "").split(';').map { it.trim() }
            for (step in steps.filter { it.isNotEmpty() }) {
                println("start: step $n: $step")
                when {
                    step == "signin" -> signIn()
                    step == "location" -> allowLocation()
                    step == "back" -> scenario.onActivity { (it as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: it.onBackPressed() }
                    step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
                    step.startsWith("scroll:") -> scroll(step.removePrefix("scroll:"))
                    step.startsWith("type:") -> {
                        val (target, text) = step.removePrefix("type:").split('=', limit = 2)
                        type(target, text)
                    }
                    else -> error("unknown step '$step' (tap:, type:, scroll:, back, signin, location)")
                }
                idle()
                shot("${n++}-" + step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40))
            }
        } finally {
            scenarios.reversed().forEach { runCatching { it.close() } }
        }
    }

    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    /** The screens started by the app, each with the screen that started it and its intent (for its result). */
    private val callers = mutableMapOf<ActivityScenario<Activity>, Pair<ActivityScenario<Activity>, Intent>>()

    /** The activity in front: the newest one started that is not finished (nor finishing: the screen under it returns). */
    private val scenario: ActivityScenario<Activity>
        get() = scenarios.last { isOpen(it) }

    private fun isOpen(s: ActivityScenario<Activity>): Boolean =
        s.state != androidx.lifecycle.Lifecycle.State.DESTROYED && run { var finishing = false; s.onActivity { finishing = it.isFinishing }; !finishing }

    /**
     * Lets the main looper run for a few seconds, as a person waits for the screen (startup gives up
     * waiting for remote configuration after three), then until the app is quiet ([settle]), and starts
     * each activity the app asked for, as the system would.
     */
    private fun idle() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        repeat(10) {
            // A finished screen that was started for a result hands it to the screen that asked, as the system does.
            callers.entries.filter { !isOpen(it.key) }.forEach { (done, caller) ->
                callers.remove(done)
                runCatching { done.result }.getOrNull()?.let { r -> caller.first.onActivity { runCatching { Shadows.shadowOf(it).receiveResult(caller.second, r.resultCode, r.resultData) } } }
            }
            // Frames come one interval (16 ms) apart while the driver waits, for four seconds: a
            // screen that asks for a frame in each frame (the Cooking tab's snowfall) would keep a
            // looper that lets frames through at once busy for ever. Compose screens move with the
            // Compose rule's clock, one frame of it with each frame.
            ShadowChoreographer.setPaused(true)
            repeat(250) { frame() }
            settle()
            val next = Shadows.shadowOf(app).nextStartedActivity ?: return
            // An intent for the app's own link (its package, no class) goes to the activity whose filter takes it.
            if (next.component == null && next.`package` == app.packageName) {
                app.packageManager.resolveActivity(next, 0)?.activityInfo?.let { next.setClassName(app, it.name) }
            }
            val name = next.component?.className
            println("start: the app starts $name")
            // A screen whose part is not in the build yet ends the chain at the intent naming it.
            if (name != null && runCatching { Class.forName(name) }.isFailure) {
                println("start: the chain ends here: $name is not in the build yet")
                return
            }
            // A system screen (the share sheet's chooser) names no class of the app: the chain ends at it too
            // (an in-app link names the app's package: the system hands it to the app's screen that takes it).
            if (name == null && next.`package` != app.packageName) {
                println("start: the chain ends here: the system's ${next.action} (${next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action})")
                return
            }
            // A screen started while frames are held gets no window under Robolectric (its focus
            // change finds no view root: the held frame never comes), so the launcher's hold ends
            // with the first screen it opens, and the frame already waiting is let through first.
            ShadowChoreographer.setPaused(false)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Brought to the front (CLEAR_TOP with SINGLE_TOP): the running screen of that class takes the intent
            // in onNewIntent, as the system hands it over, instead of a second one.
            val running = scenarios.lastOrNull { s ->
                isOpen(s) && run { var same = false; s.onActivity { same = it.javaClass.name == name }; same }
            }
            val frontFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (running != null && next.flags and frontFlags == frontFlags) {
                running.onActivity { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, next) }
                scenarios.remove(running); scenarios += running
                return@repeat
            }
            // Launching lets the main looper run until it is idle, and with frames let through at once a screen
            // that asks for a frame in each frame (the check-in's December snowfall) never lets it be: frames are
            // held again once the new screen has had its first 100 ms of them, as for the launcher.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ ShadowChoreographer.setPaused(true) }, 100)
            val caller = scenarios.lastOrNull { isOpen(it) }
            scenarios += ActivityScenario.launchActivityForResult<Activity>(next).also { if (caller != null) callers[it] = caller to next }
        }
    }

    /** One frame interval (16 ms) of the main looper, and of the Compose clock where a Compose screen shows. */
    private fun frame() {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        if (showsCompose()) compose.mainClock.advanceTimeBy(16)
    }

    /**
     * Lets frames go on (the main looper's due work and the Compose clock), one interval of real time apart (as
     * the app's own work takes real time), until the app is quiet for a second: no thread of the app runs (its
     * coroutine dispatchers, executors and HTTP clients) and the stand-in holds no open request. At most 30 seconds.
     */
    private fun settle() {
        val start = System.currentTimeMillis()
        var quietSince = -1L
        var lastBusy: String? = null
        while (System.currentTimeMillis() - start < 30_000) {
            val frameStart = System.currentTimeMillis()
            frame()
            val busy = busy()
            val now = System.currentTimeMillis()
            if (busy != null) { quietSince = -1L; lastBusy = busy } else if (quietSince < 0) quietSince = now else if (now - quietSince >= 1_000) return
            Thread.sleep((16 - (now - frameStart)).coerceIn(1, 16))
        }
        println("start: the app is not quiet after 30 s: $lastBusy")
    }

    /**
     * What keeps the app busy: the stand-in's open requests or the app's running threads (a
     * thread with no Java frames, the native renderer's, runs no work of the app); null when quiet.
     */
    private fun busy(): String? {
        // A running animation (a text field's cursor, a spinner) gives the main looper work in every frame: its due work
        // is done in each frame, what it starts elsewhere counts.
        standIn?.openRequests()?.takeIf { it > 0 }?.let { return "$it open requests at the stand-in" }
        val running = Thread.getAllStackTraces().keys.filter {
            it !in hostThreads && it != Thread.currentThread() && it.state == Thread.State.RUNNABLE && it.stackTrace.isNotEmpty()
        }
        return if (running.isEmpty()) null else "the threads " + running.joinToString { it.name + " at " + it.stackTrace.take(3).joinToString(" < ") }
    }

    /** The person allows the app the device's location; the device is in Zaandam. */
    private fun allowLocation() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Shadows.shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = Shadows.shadowOf(context.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager)
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 52.44; longitude = 4.83; time = 1 })
        println("start: the app may use the device's location (Zaandam)")
    }

    /**
     * Signs the stand-in's test member in: the member repository exchanges a code of the sign-in page
     * for the member's session and loads the member, as the app's sign-in flow does when the page
     * returns. The main looper runs meanwhile, for what the app does there.
     */
    private fun signIn() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val application = ApplicationProvider.getApplicationContext<android.app.Application>() as app.di2.BaseApplication
        val members = (application.generatedComponent() as app.di2.AppComponent).memberRepositoryProvider.get()
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            members.verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (!signedIn.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val done = signedIn.isCompleted && runCatching { runBlocking { signedIn.await() } }.getOrDefault(false)
        println("start: the test member is " + if (done) "signed in" else "not signed in")
    }

    /**
     * Taps the view, or else the Compose node, showing [target] as text or description. The Compose
     * node's click action is called directly: the Compose rule's finders wait until Compose is idle,
     * which never comes while a spinner or a sheet's animation runs.
     */
    private fun tap(target: String) {
        var done = false
        scenario.onActivity { activity ->
            findView(activity, target)?.let { done = it.performClick() || true; return@onActivity }
            var node = findNode(activity) { shows(it, target, false) }
            while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
            node?.config?.get(SemanticsActions.OnClick)?.action?.let { done = it() || true }
        }
        if (!done) {
            val near = mutableListOf<String>()
            scenario.onActivity { activity -> findNode(activity) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().forEach { t -> if (t.text.take(12) == target.take(12)) near += t.text }; false } }
            error("nothing to tap on screen: '$target'" + if (near.isEmpty()) "" else " (shown: $near)")
        }
    }

    /**
     * Scrolls the screen's vertical scrollable (a Compose list or column, else a scrolling view) until the
     * node or view showing [target] is on screen; Compose lists make their items only as they come near.
     */
    private fun scroll(target: String) {
        var lastTop: Float? = null
        repeat(60) {
            var moved = false
            var found = false
            scenario.onActivity { activity ->
                val height = activity.window.decorView.height
                findView(activity, target)?.let { v -> val at = IntArray(2).also { v.getLocationInWindow(it) }; if (at[1] >= 0 && at[1] + v.height <= height) { found = true; return@onActivity } }
                val list = findNode(activity) { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
                if (list != null) {
                    // On screen: in the upper part of the list's shown height (bars may cover its foot), or where the list ends.
                    // (a node outside the list's shown part has empty clipped bounds: its place is its position)
                    val node = firstNode(list) { shows(it, target, false) }
                    val top = node?.positionInWindow?.y
                    val shown = minOf(list.boundsInWindow.bottom, height.toFloat()) - list.boundsInWindow.top
                    if (node != null && (top == lastTop || top!! >= list.boundsInWindow.top &&
                            top + node.size.height <= list.boundsInWindow.top + shown * 0.8f)) { found = true; return@onActivity }
                    lastTop = top
                    val by = top?.let { it - list.boundsInWindow.top } ?: (list.size.height * 0.6f)
                    moved = list.config[SemanticsActions.ScrollBy].action?.invoke(0f, by) == true
                    return@onActivity
                }
                fun walk(v: View): View? = if (v.visibility != View.VISIBLE) null else if (v.canScrollVertically(1)) v
                    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
                walk(activity.window.decorView)?.let { it.scrollBy(0, it.height * 3 / 5); moved = true }
            }
            if (found) return
            if (!moved) error("nothing scrolls to '$target'")
            repeat(30) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); if (showsCompose()) compose.mainClock.advanceTimeBy(16) }
        }
        error("scrolled to the end without finding '$target'")
    }

    /** Types into the field [target] names: a view's id or hint, or a Compose field's placeholder, label or text. */
    private fun type(target: String, text: String) {
        var done = false
        scenario.onActivity { activity ->
            (findView(activity, target) as? EditText)?.let { it.setText(text); done = true; return@onActivity }
            // The Compose field holding the node with that text (a placeholder or label inside it), or beside it.
            var node = findNode(activity) { shows(it, target, true) }
            while (node != null && !done) {
                firstNode(node) { SemanticsActions.SetText in it.config }
                    ?.let { done = it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false }
                node = node.parent
            }
        }
        if (!done) error("no text field on screen: '$target'")
    }

    private fun shows(node: SemanticsNode, target: String, substring: Boolean): Boolean {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        return texts.any { if (substring) target in it else it == target }
    }

    /** The first Compose node on screen (unmerged, the dialogs over the screen first) that [match]es. */
    private fun findNode(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun roots(v: View): List<SemanticsNode> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
            v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val windows = dialogs().map { it.window!!.decorView } + activity.window.decorView
        return windows.flatMap { roots(it) }.firstNotNullOfOrNull { firstNode(it, match) }
    }

    private fun firstNode(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { firstNode(it, match) }

    private fun showsCompose(): Boolean {
        var found = false
        val front = scenarios.lastOrNull { it.state != androidx.lifecycle.Lifecycle.State.DESTROYED } ?: return false
        front.onActivity { activity ->
            fun walk(v: View): Boolean = v is androidx.compose.ui.platform.AbstractComposeView ||
                (v is ViewGroup && (0 until v.childCount).any { walk(v.getChildAt(it)) })
            found = walk(activity.window.decorView)
        }
        return found
    }

    /** The dialogs shown over the screen, the newest first. */
    private fun dialogs(): List<android.app.Dialog> =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()

    /**
     * A view by `@id/name`, or the first shown view whose text or description is [target]; the
     * dialogs over the screen are searched first.
     */
    private fun findView(activity: Activity, target: String): View? {
        for (dialog in dialogs()) findView(activity, dialog.window!!.decorView, target)?.let { return it }
        return findView(activity, activity.window.decorView, target)
    }

    private fun findView(activity: Activity, root: View, target: String): View? {
        if (target.startsWith("@id/")) {
            val id = activity.resources.getIdentifier(target.removePrefix("@id/"), "id", activity.packageName)
            return if (id == 0) null else root.findViewById(id)
        }
        fun walk(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if ((v as? TextView)?.text?.toString() == target || v.contentDescription?.toString() == target) {
                var clickable: View? = v
                while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
                return clickable ?: v
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(root)
    }

    private fun shot(name: String) {
        val front = scenarios.lastOrNull { isOpen(it) }
            ?: return println("start: no screen is left open")
        front.onActivity { activity ->
            val root = activity.window.decorView.rootView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // Dialogs are windows of their own, drawn over the screen where the system centres them.
            for (dialog in dialogs().reversed()) {
                val view = dialog.window!!.decorView
                canvas.save()
                canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
                view.draw(canvas)
                canvas.restore()
            }
            val file = File(out, "$name.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: ${activity.javaClass.name} -> $file")
        }
    }
}
