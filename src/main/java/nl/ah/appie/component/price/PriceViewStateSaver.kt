/*
 * Saves PriceView.price in a Bundle under "Price" that wraps the parent view state, and later
 * reads it back.
 */
package nl.ah.appie.component.price

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.math.BigDecimal
import java.util.HashMap

class `PriceView$$StateSaver`<T : PriceView> : Injector.View<T>() {
    /**
     * Assigning price runs its setter and reformats the text; the unwrapped parent state is
     * returned so the superclass can restore it.
     */
    override fun restore(target: T, state: Parcelable?): Parcelable? {
        val bundle = state as Bundle?
        target.price = HELPER.getSerializable(bundle, "Price") as BigDecimal?
        return HELPER.getParent(bundle)
    }

    override fun save(target: T, state: Parcelable?): Parcelable {
        // The parent state goes into the bundle first, then the price.
        val bundle = HELPER.putParent(state)
        HELPER.putSerializable(bundle, "Price", target.price)
        return bundle
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper(
            "nl.ah.appie.component.price.PriceView\$\$StateSaver",
            BUNDLERS
        )
    }
}
