/*
 * Copies the activity's currentNumberOfProducts into a Bundle on save and back on restore, through
 * one shared InjectionHelper.
 */
package nl.ah.appie.recommendations.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `DefaultAlternativeProductsActivity$$StateSaver`<T : DefaultAlternativeProductsActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        // The key must match the one restore reads, or the starting count comes back as 0.
        HELPER.putInt(state, "CurrentNumberOfProducts", target.currentNumberOfProducts)
    }

    override fun restore(target: T, state: Bundle) {
        // Overwrites whatever value the activity held before restore ran.
        target.currentNumberOfProducts = HELPER.getInt(state, "CurrentNumberOfProducts")
    }

    companion object {

        /**
         * Left empty: the one saved value is a plain int and needs no custom bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("nl.ah.appie.recommendations.view.DefaultAlternativeProductsActivity\$\$StateSaver", BUNDLERS)
    }
}
