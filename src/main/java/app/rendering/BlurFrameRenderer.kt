/*
 * Draws one video frame so that it fills the view twice over: once through three passes that end
 * in a cropped full-view image, and once fitted on top. Each render call copies the external video
 * texture into the first render target. It then runs the blur_h program from that target into the
 * second one, and runs the blur_v program from the second target onto the window through the crop
 * quad. Last, it draws the video again through the fit quad. The crop and fit quads are recomputed
 * only when the view or video size differs from the previous call, so the sizes are kept as state
 * between calls.
 */
package app.rendering

import com.eldevex.albertheijn.R

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

class BlurFrameRenderer(context: Context) {

    /**
     * Programs are built in the constructor, so construction needs a current GL context;
     * copyProgram samples the external video texture in drawFill, while the other two sample 2D
     * render-target textures in drawWithProgram.
     */
    private val copyProgram = ShaderProgramLoader.createProgram(context, R.raw.fsq_vert)
    private val fillProgram = ShaderProgramLoader.createProgram(context, R.raw.blur_h)
    private val cropProgram = ShaderProgramLoader.createProgram(context, R.raw.blur_v)

    /**
     * Each buffer holds 8 * 4 bytes, eight floats for four 2D corners; position(0) rewinds after
     * put because glVertexAttribPointer reads from the buffer's current position. This full-screen
     * quad is never rewritten and serves both offscreen passes.
     */
    private val vertexBufferFill =
        ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(vertexCoords)
                position(0)
            }

    /**
     * Rewritten with the fitted corners whenever sizes change; used only for the final direct
     * video draw.
     */
    private val vertexBufferFit =
        ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(vertexCoords)
                position(0)
            }

    /**
     * Rewritten with the overflowing crop corners whenever sizes change, so the last shader pass
     * covers the whole view and the excess falls outside clip space.
     */
    private val vertexBufferCrop =
        ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(vertexCoords)
                position(0)
            }

    /**
     * Texture coordinates in the same corner order as vertexCoords, with v = 0 at the bottom; used
     * when sampling render-target textures.
     */
    private val texCoordBuffer =
        ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(textureCoords)
                position(0)
            }

    /**
     * The same corners with v inverted, used only in drawFill, so the video frame is sampled
     * flipped vertically.
     */
    private val flippedTexCoordBuffer =
        ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(flippedTextureCoords)
                position(0)
            }

    /**
     * Reused every frame: the first holds the copied video, the second holds the blur_h output.
     */
    private val framebuffers = Pair(RenderTarget(), RenderTarget())

    /**
     * -1 never equals a real size, so the first render call always computes both quads.
     */
    private var sourceWidth: Int = -1
    private var sourceHeight: Int = -1
    private var targetWidth: Int = -1
    private var targetHeight: Int = -1

    fun render(
        textureId: Int,
        viewWidth: Int,
        viewHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
    ) {
        var showRatioChanged = false

        if (viewWidth != sourceWidth || viewHeight != sourceHeight) {
            sourceWidth = viewWidth
            sourceHeight = viewHeight
            showRatioChanged = true
        }

        // A video size change alone also triggers recomputation; with a zero video width or height
        // the float divisions below give infinite or NaN coordinates.
        if (videoWidth != targetWidth || videoHeight != targetHeight) {
            targetWidth = videoWidth
            targetHeight = videoHeight
            showRatioChanged = true
        }

        if (showRatioChanged) {
            // crop
            run {
                // Crop scales by the larger ratio so the video covers the view: a view of
                // 1080x1920 and a video of 1920x1080 give max(0.5625, 1.778) = 1.778, halfWidth
                // 1920*1.778/1080 = 3.16 and halfHeight 1.0, so the quad overflows sideways.
                val scaleFactor =
                    max(
                        sourceWidth / targetWidth.toFloat(),
                        sourceHeight / targetHeight.toFloat(),
                    )
                val halfWidth = targetWidth * scaleFactor / sourceWidth
                val halfHeight = targetHeight * scaleFactor / sourceHeight

                val vertexCoords =
                    floatArrayOf(
                        +halfWidth,
                        -halfHeight,
                        -halfWidth,
                        -halfHeight,
                        +halfWidth,
                        +halfHeight,
                        -halfWidth,
                        +halfHeight,
                    )
                // clear resets position to 0, put writes the eight floats, and position(0) rewinds
                // so GL reads from the first corner.
                vertexBufferCrop.clear()
                vertexBufferCrop.put(vertexCoords)
                vertexBufferCrop.position(0)
            }

            // fit
            run {
                // Fit scales by the smaller ratio so the whole video stays visible: the same sizes
                // give min = 0.5625, halfWidth 1.0 and halfHeight 1080*0.5625/1920 = 0.316, a
                // centred band with space above and below.
                val scaleFactor =
                    min(
                        sourceWidth / targetWidth.toFloat(),
                        sourceHeight / targetHeight.toFloat(),
                    )
                val halfWidth = targetWidth * scaleFactor / sourceWidth
                val halfHeight = targetHeight * scaleFactor / sourceHeight

                val vertexCoords =
                    floatArrayOf(
                        +halfWidth,
                        -halfHeight,
                        -halfWidth,
                        -halfHeight,
                        +halfWidth,
                        +halfHeight,
                        -halfWidth,
                        +halfHeight,
                    )
                vertexBufferFit.clear()
                vertexBufferFit.put(vertexCoords)
                vertexBufferFit.position(0)
            }
        }

        // Scale
        run {
            // Binding framebuffer 0 afterwards returns drawing to the window surface for the later
            // passes.
            val framebuffer = framebuffers.first
            framebuffer.attach()
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            drawFill(textureId, vertexBufferFill)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }

        // Blur pass into the second framebuffer
        run {
            val framebuffer = framebuffers.second
            framebuffer.attach()
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            // drawWithProgram only sets state, so each pass issues its own glDrawArrays.
            drawWithProgram(
                program = fillProgram,
                textureId = framebuffers.first.textureId,
                vertexBuffer = vertexBufferFill,
                texCoordBuffer = texCoordBuffer,
            )
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }

        // Blur pass onto the screen
        run {
            // The viewport is set to the view size before drawing to the window, and the final
            // drawFill relies on it as well.
            GLES20.glViewport(0, 0, viewWidth, viewHeight)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            // Samples the second target through the crop quad with unflipped coordinates, filling
            // the whole view.
            drawWithProgram(
                program = cropProgram,
                textureId = framebuffers.second.textureId,
                vertexBuffer = vertexBufferCrop,
                texCoordBuffer = texCoordBuffer,
            )
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }

        // Fit
        drawFill(textureId, vertexBufferFit)
    }

    /**
     * Binds the program, both attributes and a 2D texture on unit 0 without drawing, so the caller
     * must follow it with glDrawArrays. iResolution is uploaded as (200, 200, 1) on every call.
     */
    private fun drawWithProgram(
        program: Int,
        textureId: Int,
        vertexBuffer: FloatBuffer,
        texCoordBuffer: FloatBuffer,
    ) {
        GLES20.glUseProgram(program)
        GLES20.glUniform3fv(
            GLES20.glGetUniformLocation(program, "iResolution"),
            1,
            FloatBuffer.wrap(floatArrayOf(200F, 200F, 1F)),
        )

        val gl3vPosition = GLES20.glGetAttribLocation(program, "vPosition")
        GLES20.glEnableVertexAttribArray(gl3vPosition)
        // Stride 8 is two floats of four bytes each, matching the tightly packed corner pairs.
        GLES20.glVertexAttribPointer(gl3vPosition, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)

        val gl3vTexCoord = GLES20.glGetAttribLocation(program, "vTexCoord")
        GLES20.glEnableVertexAttribArray(gl3vTexCoord)
        GLES20.glVertexAttribPointer(gl3vTexCoord, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer)

        val gl3vTexture = GLES20.glGetUniformLocation(program, "iChannel0")
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(gl3vTexture, 0)
    }

    /**
     * Binds the external OES video texture with flipped coordinates and draws the quad in buffer
     * in one call; it serves both the copy into the first target and the fitted final draw.
     */
    private fun drawFill(textureId: Int, buffer: FloatBuffer) {
        GLES20.glUseProgram(copyProgram)

        val vTexture = GLES20.glGetUniformLocation(copyProgram, "iChannel0")
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(vTexture, 0)

        val gl3vPosition = GLES20.glGetAttribLocation(copyProgram, "vPosition")
        GLES20.glEnableVertexAttribArray(gl3vPosition)
        GLES20.glVertexAttribPointer(gl3vPosition, 2, GLES20.GL_FLOAT, false, 8, buffer)

        val gl3vTexCoord = GLES20.glGetAttribLocation(copyProgram, "vTexCoord")
        GLES20.glEnableVertexAttribArray(gl3vTexCoord)
        GLES20.glVertexAttribPointer(
            gl3vTexCoord,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            flippedTexCoordBuffer,
        )

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    companion object {
        /**
         * Corners in triangle-strip order: bottom-right, bottom-left, top-right, top-left.
         */
        private val vertexCoords =
            floatArrayOf(+1F, -1F, -1F, -1F, +1F, +1F, -1F, +1F)

        private val textureCoords =
            floatArrayOf(1F, 0F, 0F, 0F, 1F, 1F, 0F, 1F)

        private val flippedTextureCoords =
            floatArrayOf(1F, 1F, 0F, 1F, 1F, 0F, 0F, 0F)
    }
}
