/*
 * Copies TalmeVioFragment's two @State fields, deepLinkData and refreshNeeded, into and out of the
 * instance-state Bundle under the keys DeepLinkData and RefreshNeeded, using one shared
 * InjectionHelper.
 */
package nl.ah.appie.bonus.overview

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `TalmeVioFragment$$StateSaver`<T : TalmeVioFragment> : Injector.Object<T>() {

    /**
     * Reads the same keys that save writes; both must change together or restored values are lost.
     */
    override fun restore(target: T, state: Bundle) {
        target.deepLinkData = HELPER.getBundle(state, "DeepLinkData")
        target.refreshNeeded = HELPER.getBoolean(state, "RefreshNeeded")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBundle(state, "DeepLinkData", target.deepLinkData)
        HELPER.putBoolean(state, "RefreshNeeded", target.refreshNeeded)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper(
            "nl.ah.appie.bonus.overview.TalmeVioFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
