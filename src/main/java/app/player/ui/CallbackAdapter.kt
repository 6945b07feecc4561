/*
 * Adapts one untyped target object to several callback interfaces, casting it to whatever type
 * each method needs, so the caller must pass a target of the matching kind.
 */
package app.player.ui

import android.os.Bundle
import android.view.ViewGroup
import app.bundle2.ParcelableCompat
import app.recipe.viewdata.RecipeVariantViewData
import callbacks.CallbackTarget

internal class CallbackAdapter(private val target: Any) :
    CallbackTarget, androidx.media3.exoplayer.k_2.a_2, androidx.fragment.app.O_2 {

    /**
     * Acts only on a result holding variants_result_item. If the parcelable is missing, error()
     * throws IllegalStateException; otherwise the target must be a (RecipeVariantViewData) ->
     * Unit.
     */
    override fun b(requestKey: String, result: Bundle) {
        if (result.containsKey("variants_result_item")) {
            val item = ParcelableCompat.getParcelable(result, "variants_result_item", RecipeVariantViewData::class.java)
                ?: error("Parcelable with key variants_result_item not found")

            @Suppress("UNCHECKED_CAST")
            (target as (RecipeVariantViewData) -> Unit).invoke(item)
        }
    }

    override fun getAdOverlayInfos(): List<*> = com.google.common.collect.j_2.e

    override fun getAdViewGroup(): ViewGroup =
        (target as BillywigPlayerView).adContainer
}
