/*
 * Creates a java.security.Signature for the given algorithm, using the given provider when one is
 * passed and the default provider lookup otherwise.
 */
package app.mylist.sort

import com.google.android.gms.internal.ads.p70
import java.security.Provider
import java.security.Signature

internal class SignatureInstanceFactory : p70 {

    override fun a(algorithm: String?, provider: Provider?): Any {
        return if (provider == null) {
            Signature.getInstance(algorithm)
        } else {
            Signature.getInstance(algorithm, provider)
        }
    }
}
