/*
 * Writes the view's two @State fields into a Bundle that wraps the parent state, and reads them
 * back on restore. The keys written in save match those read in restore, and the parent state is
 * nested inside the same Bundle.
 */
package nl.ah.appie.recipes.presentation.detail

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `RecipeDetailIngredientsView$$StateSaver`<T : RecipeDetailIngredientsView> : Injector.View<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun restore(target: T, state: Parcelable?): Parcelable? {
        // Assigning through the property setter means a restored true serving-size flag also shows
        // the warning with a transition.
        val bundle = state as Bundle?
        target.isAdjustedServingSize = HELPER.getBoolean(bundle, "AdjustedServingSize")
        target.stateSelectedIngredients = HELPER.getSerializable(bundle, "StateSelectedIngredients") as HashMap<Int, Boolean>
        return HELPER.getParent(bundle)
    }

    override fun save(target: T, state: Parcelable?): Parcelable? {
        // The parent FrameLayout state is nested inside the Bundle, and getParent in restore
        // unwraps it again.
        val bundle = HELPER.putParent(state)
        HELPER.putBoolean(bundle, "AdjustedServingSize", target.isAdjustedServingSize)
        HELPER.putSerializable(bundle, "StateSelectedIngredients", target.stateSelectedIngredients)
        return bundle
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is keyed by this saver's class name and uses an empty map of custom bundlers.
         */
        private val HELPER = InjectionHelper("nl.ah.appie.recipes.presentation.detail.RecipeDetailIngredientsView\$\$StateSaver", BUNDLERS)
    }
}
