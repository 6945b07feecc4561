/*
 * Builds an offscreen 200 by 200 target on the current GL context: an RGBA texture, a framebuffer
 * and a 16-bit depth renderbuffer. The constructor creates and sizes these objects. attach() then
 * points the viewport and framebuffer at them, so later draws land in the texture. Both need a
 * current GL context on the calling thread.
 */
package app.rendering

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class RenderTarget constructor() {
    internal val width: Int = 200
    internal val height: Int = 200
    internal val textureId: Int
    internal val framebufferId: Int
    internal val renderbufferId: Int
    init {
        // One single-slot array is reused for all three generated ids. Each id is therefore copied
        // into its field right after it is generated.
        val ids = IntArray(size = 1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT)

        // The upload below passes 40000 * 4 bytes, which is 200 × 200 pixels at 4 bytes each for
        // RGBA unsigned bytes.
        this.textureId = ids[0]

        // Allocate empty RGBA storage for the bound texture
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES20.GL_RGBA,
            width,
            height,
            0,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            ByteBuffer.allocateDirect(40000 * 4).order(ByteOrder.nativeOrder()).asIntBuffer()
        )

        // The texture is still bound, so these later values replace the earlier ones. Wrapping
        // ends as CLAMP_TO_EDGE rather than REPEAT.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // The framebuffer is only created and bound here. Its colour and depth attachments are
        // made in attach().
        GLES20.glGenFramebuffers(1, ids, 0)
        this.framebufferId = ids[0]
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)

        GLES20.glGenRenderbuffers(1, ids, 0)
        renderbufferId = ids[0]
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbufferId)
        // The depth storage uses the same 200 × 200 size as the colour texture, so the two
        // attachments match.
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height)
        // Unbinding restores the default framebuffer, so construction leaves drawing aimed at the
        // screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    internal fun attach() {
        // The viewport is set to the texture size so drawing covers all 200 × 200 pixels, whatever
        // the screen size.
        GLES20.glViewport(0, 0, width, height)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0)
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbufferId)
    }
}
