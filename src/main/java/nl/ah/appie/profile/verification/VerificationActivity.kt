/*
 * Hosts verification and wires two listeners to its FragmentManager in onCreate: one for back
 * stack changes and one for results under "request_verification". onDestroy removes both.
 */
package nl.ah.appie.profile.verification

import android.os.Bundle
import verification.VerificationListener
import app.verification.VerificationResultListener
import app.verification.VerificationWrapperActivity

class VerificationActivity : VerificationWrapperActivity() {

    val verificationListener = VerificationListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener(verificationListener)
        supportFragmentManager.setFragmentResultListener("request_verification", this, VerificationResultListener(this))
    }

    /**
     * The back stack listener is not lifecycle-bound, so it stays attached unless removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(verificationListener)
        supportFragmentManager.clearFragmentResultListener("request_verification")
    }
}
