/*
 * Copies BaseBarcodeScanActivity's scanningPaused flag to and from a Bundle for StateSaver.
 */
package nl.ah.appie.scan

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `BaseBarcodeScanActivity$$StateSaver`<T : BaseBarcodeScanActivity> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        // Restore and save use the same "ScanningPaused" key, so a restore returns what save
        // stored.
        target.setScanningPaused(HELPER.getBoolean(state, "ScanningPaused"))
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "ScanningPaused", target.isScanningPaused())
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        /**
         * The helper is keyed by this injector's class name and has no custom bundlers.
         */
        private val HELPER = InjectionHelper(
            "nl.ah.appie.scan.BaseBarcodeScanActivity\$\$StateSaver",
            BUNDLERS
        )
    }
}
