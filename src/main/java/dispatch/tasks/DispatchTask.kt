package dispatch.tasks

import B8.a_2
import G.r0_2
import R.o_2
import R.p_2
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.fragment.app.f0_2
import com.google.android.exoplayer2.audio.d_2
import java.util.concurrent.CountDownLatch
import x8.u_2
import x8.w_2

/**
 * Runnable that performs one of several tasks selected by [kind]:
 *  0 — forces an upload through the target's transport at highest priority, then counts down the latch in [argument].
 *  1 — hands [argument] to the listener of the target dispatcher.
 *  2 — creates a surface texture for the target and provides its surface to the request in [argument].
 *  else — removes the operation in [argument] from both operation lists of the target.
 */
class DispatchTask(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    /**
     * target and argument are cast unchecked to the type each kind expects; a mismatch throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val sender = target as Ic.e_2
                // Any exception from the upload is swallowed so the latch below is still counted
                // down and a waiting thread is not left blocked.
                try {
                    val transport = sender.h
                    val priority = u8.e_2.HIGHEST
                    if (transport is u_2) {
                        val context = transport.a.e(priority)
                        w_2.a().d.a(context, 1)
                    } else {
                        val tag = a_2.c("ForcedSender")
                        // Level 5 is Log.WARN, matching the Log.w call below.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (_exc: Exception) {
                }
                (argument as CountDownLatch).countDown()
            }
            1 -> {
                val dispatcher = target as d_2.a_2
                dispatcher.b.B(argument as M8.e_2?)
            }
            2 -> {
                val s = target as p_2
                // The counter is incremented before the texture is created.
                s.i++
                val r = s.a
                r.d(true)
                r.c()
                val texture = SurfaceTexture(r.i)
                val request = argument as r0_2
                // The buffer size follows the request's width and height so frames match the
                // requested resolution.
                texture.setDefaultBufferSize(request.b.width, request.b.height)
                val surface = Surface(texture)
                val listener = o_2(s, texture, surface)
                request.a(surface, s.c, listener)
                // The frame listener is attached only after the surface has been handed to the
                // request.
                texture.setOnFrameAvailableListener(s, s.d)
            }
            else -> {
                val controller = target as f0_2
                val operation = argument as f0_2.b_2
                // The operation is removed from both lists; removing an absent one leaves that
                // list unchanged.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
        }
    }
}
