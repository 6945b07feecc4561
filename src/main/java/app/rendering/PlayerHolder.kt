/*
 * Renders an ExoPlayer's video into a TextureView through its own EGL context and a
 * BlurFrameRenderer. When the view's surface appears, a coroutine on one dedicated thread creates
 * the EGL context and window surface. It also creates an external texture, wrapped in a
 * SurfaceTexture the player decodes into, then loops about every 33 ms drawing and swapping
 * buffers. Player and view callbacks only write fields (sizes, isPaused, frameRendered) that the
 * loop reads on each pass. Destroying the surface cancels the job, whose cleanup detaches the
 * player and frees GL and EGL objects before the executor is closed.
 */
package app.rendering

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES30
import android.view.Surface
import android.view.TextureView
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerHolder(
    private val context: Context,
    private val exoPlayer: ExoPlayer,
) : TextureView.SurfaceTextureListener,
    Player.Listener {
    /**
     * One thread is needed because the EGL context is made current on it, and every resumption
     * after delay or withContext must land on that same thread to keep issuing GL calls.
     */
    private val renderDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(renderDispatcher)

    private var renderJob: Job? = null

    private lateinit var surfaceTexture: SurfaceTexture
    private lateinit var egl10: EGL10
    private lateinit var eglDisplay: EGLDisplay
    private lateinit var eglContext: EGLContext
    private lateinit var eglSurface: EGLSurface

    private var isPaused: Boolean = false

    /**
     * Written from a player callback and read on the render thread; set to false on STATE_READY to
     * request one more draw.
     */
    @Volatile
    private var frameRendered: Boolean = false

    private var textureId: Int = 0
    private lateinit var videoSurfaceTexture: SurfaceTexture

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    /**
     * Starts from the player's current video size so the first draws have dimensions before
     * onVideoSizeChanged fires.
     */
    init {
        videoWidth = exoPlayer.videoSize.width
        videoHeight = exoPlayer.videoSize.height

        exoPlayer.addListener(this)
    }

    /**
     * Needs surfaceTexture, viewWidth and viewHeight set beforehand, as onSurfaceTextureAvailable
     * does before launching it.
     */
    private suspend fun runBlurJob(job: CoroutineScope) {
        val numConfigArray = kotlin.IntArray(1)
        val configs = kotlin.arrayOfNulls<EGLConfig?>(1)

        val egl = EGLContext.getEGL() as EGL10
        this.egl10 = egl

        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        this.eglDisplay = display

        // Requests one ES2-renderable config with 8 bits per colour and alpha and no depth or
        // stencil; if none matches, config is null.
        egl.eglChooseConfig(eglDisplay, eglConfigAttribs, configs, 1, numConfigArray)
        val config: EGLConfig? = configs.getOrNull(0)

        val contextAttribs = intArrayOf(0x3098, 2, EGL14.EGL_NONE)
        val eglContext = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, contextAttribs)
        this.eglContext = eglContext

        // The window surface targets the TextureView's SurfaceTexture, so eglSwapBuffers puts
        // frames on screen in the view.
        val eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, surfaceTexture, null)
        this.eglSurface = eglSurface

        // Binds the context on this thread; every GL call below, including BlurFrameRenderer's
        // program creation, depends on it.
        egl.eglMakeCurrent(eglDisplay, this.eglSurface, this.eglSurface, this.eglContext)

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        // An external OES target is used because SurfaceTexture images can only be sampled through
        // that target.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES30.GL_TEXTURE_MIN_FILTER,
            GLES30.GL_LINEAR.toFloat(),
        )
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES30.GL_TEXTURE_MAG_FILTER,
            GLES30.GL_LINEAR.toFloat(),
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES30.GL_TEXTURE_WRAP_S,
            GLES30.GL_CLAMP_TO_EDGE,
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES30.GL_TEXTURE_WRAP_T,
            GLES30.GL_CLAMP_TO_EDGE,
        )

        textureId = textures[0]
        // Frames the player writes into this SurfaceTexture reach textureId only when
        // updateTexImage runs on this thread.
        videoSurfaceTexture = SurfaceTexture(textureId)

        val videoRenderer = BlurFrameRenderer(context)

        // The player is handed the new surface on the main thread while the render thread waits.
        withContext(Dispatchers.Main) {
            exoPlayer.setVideoSurface(Surface(videoSurfaceTexture))
        }

        while (job.isActive) {
            try {
                // A 33 ms deadline per iteration, about 30 passes a second.
                val nextVSync: Long = System.currentTimeMillis() + 33L

                // isPaused holds the player's isPlaying value, so this draws on every tick during
                // playback, and otherwise once after each STATE_READY reset of frameRendered.
                if (isPaused || !frameRendered) {
                    // Set before drawing so that a reset arriving mid-draw still causes another
                    // pass.
                    frameRendered = true

                    videoSurfaceTexture.updateTexImage()

                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    videoRenderer.render(textureId, viewWidth, viewHeight, videoWidth, videoHeight)

                    GLES20.glFlush()

                    egl.eglSwapBuffers(eglDisplay, eglSurface)
                }

                // Sleeps only for the time left, so a slow draw skips the delay; delay throws
                // CancellationException (the java type that kotlinx aliases) once the job is
                // cancelled, ending the loop.
                val diff: Long = nextVSync - System.currentTimeMillis()
                if (diff > 0) {
                    delay(diff)
                }
            } catch (e: CancellationException) {
                break
            }
        }
        // NonCancellable lets this switch to Main run even though the job is already cancelled,
        // detaching the player before its SurfaceTexture is released.
        withContext(NonCancellable + Dispatchers.Main) {
            exoPlayer.setVideoSurface(null)
        }

        videoSurfaceTexture.release()

        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)

        // Releasing the current binding first lets the surface and context be destroyed at once,
        // instead of deferring until no thread holds them current.
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        egl.eglDestroySurface(eglDisplay, eglSurface)
        egl.eglDestroyContext(eglDisplay, eglContext)
    }

    /**
     * An earlier job is cancelled but not awaited; the fields are set before launch so the new job
     * reads the new surface and size.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        renderJob?.cancel()

        surfaceTexture = surface
        viewWidth = width
        viewHeight = height

        renderJob =
            scope.launch {
                runBlurJob(this)
            }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isPaused = isPlaying
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoWidth = videoSize.width
        videoHeight = videoSize.height
    }

    /**
     * Only the fields change; the renderer sees the new size on its next render call and
     * recomputes its quads.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            frameRendered = false
        }
    }

    /**
     * The job is captured before renderJob is nulled so the dispatcher closes only after the job's
     * cleanup has run on the executor thread; returning true lets the view release the
     * SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        val job = renderJob
        renderJob?.cancel()
        // Any job launched on this scope afterwards starts already cancelled.
        scope.cancel()

        exoPlayer.removeListener(this)

        renderJob = null

        if (job != null) job.invokeOnCompletion { renderDispatcher.close() } else renderDispatcher.close()

        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    companion object {
        private val eglConfigAttribs =
            intArrayOf(
                EGL14.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_RED_SIZE,
                8,
                EGL14.EGL_GREEN_SIZE,
                8,
                EGL14.EGL_BLUE_SIZE,
                8,
                EGL14.EGL_ALPHA_SIZE,
                8,
                EGL14.EGL_DEPTH_SIZE,
                0,
                EGL14.EGL_STENCIL_SIZE,
                0,
                EGL14.EGL_NONE,
            )
    }
}
