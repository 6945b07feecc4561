/*
 * Picks at most one sticker for a product from marker keys in its properties map, and wraps a
 * Kotlin function as a LiveData Observer whose equality and hash follow that function.
 */
package productdetails.presentation

import androidx.lifecycle.Observer
import app.fir.model.ProductDetailsModel
import productdetail.viewdata.StickerViewData
import kotlin.jvm.internal.FunctionAdapter

/**
 * Keys are tested in a fixed order and the first hit wins, so a product with both np_vegafav and
 * np_bbqfavor gets VegaFavoriteSticker; null properties count as empty.
 */
fun ProductDetailsModel.resolveFavoriteKind(): StickerViewData? {
    if (product.properties.orEmpty().containsKey("np_vegafav")) {
        return StickerViewData.VegaFavoriteSticker
    }
    if (product.properties.orEmpty().containsKey("np_paasfavor")) {
        return StickerViewData.EasterSticker
    }
    if (product.properties.orEmpty().containsKey("np_feestfav")) {
        return StickerViewData.ChristmasSticker
    }
    if (product.properties.orEmpty().containsKey("np_bbqfavor")) {
        return StickerViewData.BBQSticker
    }
    return null
}

class FunctionObserverAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int =
        this.getFunctionDelegate().hashCode()
}
