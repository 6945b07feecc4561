/*
 * Writes the activity's productInfo into a Bundle under the key "ProductInfo" and reads it back
 * from that key on restore. Both steps go through an InjectionHelper that has an empty bundler
 * map, and save and restore must use the same key for the value to return.
 */
package nl.ah.appie.feature.pdp.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `ProductDetailActivity$$StateSaver`<T : ProductDetailActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putParcelable(state, "ProductInfo", target.productInfo)
    }

    override fun restore(target: T, state: Bundle) {
        target.productInfo = HELPER.getParcelable(state, "ProductInfo") as ProductDetailActivity.ProductInfo?
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("nl.ah.appie.feature.pdp.view.ProductDetailActivity\$\$StateSaver", BUNDLERS)
    }
}
