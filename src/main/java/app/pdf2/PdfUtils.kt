package app.pdf2

import android.graphics.pdf.PdfRenderer
import animation.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import app.ads3.ConfigSupplier
import com.google.android.gms.internal.measurement.Y5_2
import com.google.android.gms.internal.measurement.b6_2
import com.google.crypto.tink.shaded.protobuf.h_2
import threading.PoolThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

internal class PdfUtils : ConfigSupplier {

    override fun get(): Any? = (Y5_2.b.get() as b6_2).zzc()

    companion object {
        @JvmStatic
        fun escapeBytes(bytes: h_2): String {
            // The capacity is the byte count, since every byte yields at least one character.
            val builder = StringBuilder(bytes.size())
            for (i in 0..<bytes.size()) {
                val b = bytes.b(i)
                when (b) {
                    '\"'.code.toByte() -> builder.append("\\\"")
                    '\''.code.toByte() -> builder.append("\\'")
                    '\\'.code.toByte() -> builder.append("\\\\")
                    '\u0007'.code.toByte() -> builder.append("\\a")
                    '\b'.code.toByte() -> builder.append("\\b")
                    '\t'.code.toByte() -> builder.append("\\t")
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\u000b'.code.toByte() -> builder.append("\\v")
                    '\u000c'.code.toByte() -> builder.append("\\f")
                    '\r'.code.toByte() -> builder.append("\\r")
                    else -> {
                        // Bytes 0x80 and above are negative as signed bytes, so they fail this
                        // test and are octal-escaped.
                        if (b.toInt() >= 0x20 && b <= 0x7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // These are three octal digits, high first. 'and 3' drops
                            // sign-extension bits, so 0x01 gives \001 and 0xFF gives \377.
                            builder.append((48 + (b.toInt() ushr 6 and 3)).toChar())
                            builder.append((48 + (b.toInt() ushr 3 and 7)).toChar())
                            builder.append((48 + (b.toInt() and 7)).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        // Keeps the converter, frame times and running flag, while value and velocity default to
        // the current ones. The velocity vector must be an AnimationVector1D or the cast throws.
        @JvmStatic
        fun copyAnimatedFloat(
            animatable: AnimationState<Float, AnimationVector1D>,
            value: Float = animatable.valueState.value,
            velocity: Float = (animatable.velocityVector as AnimationVector1D).value
        ) = AnimationState(
            animatable.typeConverter,
            value,
            AnimationVector1D(velocity),
            animatable.lastFrameTime,
            animatable.finishedTime,
            animatable.isRunning
        )

        // Starts not running, with both frame times set to Long.MIN_VALUE.
        @JvmStatic
        fun createAnimatedFloat(value: Float, velocity: Float = 0f) =
            AnimationState(
                VectorConvertersKt.floatConverter,
                value,
                AnimationVector1D(velocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )

        @JvmStatic
        fun PdfRenderer.Page?.closePage(e: Throwable?) {
            // A null page is ignored. With a pending error, a close failure is attached to it as
            // suppressed so the original stays primary. Without one, the close failure propagates.
            if (this != null) {
                when (e) {
                    null -> this.close()
                    else -> try { this.close() } catch (closeException: Throwable) {
                        e.addSuppressed(closeException)
                    }
                }
            }
        }

        // The pool size is processors minus one, clamped to 2..4, so 1 CPU gives 2, 4 give 3 and
        // 16 give 4.
        @JvmStatic
        fun newBoundedThreadPool(daemon: Boolean): ExecutorService =
            Executors.newFixedThreadPool(
                max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                PoolThreadFactory(daemon)
            )
    }
}
