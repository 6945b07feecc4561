/*
 * Applies the sRGB encoding curve to linear values for the colorspace Encoder interface, sign
 * included. The companion adds two Java-callable helpers: one builds an explicit Intent and one
 * builds a string around a fragment.
 */
package app.collections3
import kotlinx.serialization.encoding.Encoder as SerialEncoder

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import colorspace.Encoder
import events.ListenerQueue

import kotlin.jvm.internal.Intrinsics

class SrgbEncoder : ListenerQueue.Event<Any?>, Encoder {

    /**
     * sRGB transfer: 1.055 * x^(1/2.4) - 0.055 above the linear segment, 12.92 * x below it.
     */
    override fun encode(value: Double): Double {
        var abs = Math.abs(value)
        // Starts as 1 / 12.92, so the linear branch returns abs * 12.92; for example, 0.001 gives
        // 0.01292.
        var denom = 0.07739938080495357

        // Above the threshold the code computes (x^(1/2.4) - 0.055/1.055) / (1/1.055), which
        // equals the formula above; 0.5 gives (0.7492 - 0.0521) / 0.9479 ≈ 0.7354.
        if (abs >= 0.0031308049535603718) {
            val exp = Math.pow(abs, 0.4166666666666667)
            
            // a - b as expressed a + -c
            // c = -b
            val c = -5.213270142180095E-2
            
            abs = exp + c
            denom = 0.9478672985781991
        }

        // copySign mirrors the curve, so -0.5 gives about -0.7354.
        return Math.copySign(abs / denom, value)
    }

    override fun invoke(listener: Any?) {
        listener as PlaybackListener
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?, name: String, packageContext: Context?, target: Class<*>?): Intent {
            // `context` is only null-checked, under `name`; the Intent targets `target` and is
            // built from `packageContext`.
            Intrinsics.checkNotNullParameter(context, name)
            return Intent(packageContext, target)
        }

        @JvmStatic
        fun concat(prefix: String, fragment: Fragment?, suffix: String?): String {
            // A null `fragment` or `suffix` is appended as "null".
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }
    }
}
