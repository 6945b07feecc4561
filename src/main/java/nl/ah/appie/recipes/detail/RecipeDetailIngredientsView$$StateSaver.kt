/*
 * Saves and restores the two @State fields of RecipeDetailIngredientsView through the
 * Android-State library. save wraps the parent view state with putParent, then writes the
 * serving-size flag and the selection map under fixed keys. restore reads both values back under
 * the same keys and returns the unwrapped parent state. The key strings in the two methods must
 * stay identical.
 */
package nl.ah.appie.recipes.detail

import android.os.Bundle
import android.os.Parcelable

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `RecipeDetailIngredientsView$$StateSaver`<T : RecipeDetailIngredientsView> : Injector.View<T>() {

  companion object {
    private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
    private val HELPER = InjectionHelper(
        "nl.ah.appie.recipes.detail.RecipeDetailIngredientsView\$\$StateSaver",
        BUNDLERS
    )
  }

  public override fun save(target: T, state: Parcelable?): Parcelable? {
    var bundle = HELPER.putParent(state)
    HELPER.putBoolean(bundle, "AdjustedServingSize", target.isAdjustedServingSize)
    HELPER.putSerializable(bundle, "StateSelectedIngredients", target.stateSelectedIngredients)
    return bundle
  }

  override fun restore(target: T, state: Parcelable?): Parcelable? {
    // Assumes the incoming state is the Bundle that save produced.
    val bundle = state as Bundle
    target.isAdjustedServingSize = HELPER.getBoolean(bundle, "AdjustedServingSize")
    target.stateSelectedIngredients = HELPER
        .getSerializable(bundle, "StateSelectedIngredients") as HashMap<Int, Boolean>

    return HELPER.getParent(bundle)
  }
}
