/*
 * Implements two interfaces. a returns a Cipher for the transformation and uses the default
 * provider lookup when provider is null. b passes U0.i_2.d and U0.i_2.b of contentSize, each
 * divided by the same of scaleFactor and raised by 0.3, to Ya.m0_2.a and returns its Long.
 */
package app.scratch

import com.google.android.gms.internal.pal.ta_2
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

class ScratchPlatformAdapter : i1.f_2, ta_2 {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun a(transformation: String, provider: Provider?): Any {
        return provider?.let { Cipher.getInstance(transformation, it) }
            ?: Cipher.getInstance(transformation)
    }

    // Scales the content to the target size plus an extra 30% on each axis.
    override fun b(scaleFactor: Long, contentSize: Long): Long {
        return Ya.m0_2.a(
            U0.i_2.d(contentSize) / U0.i_2.d(scaleFactor) + 0.3f,
            U0.i_2.b(contentSize) / U0.i_2.b(scaleFactor) + 0.3f
        )
    }
}
