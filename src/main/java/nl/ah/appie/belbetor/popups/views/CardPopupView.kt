/*
 * Shows a card popup row with a name, a number, an optional hint and an image that is either a
 * drawable resource or a barcode rendered on demand. The first init block injects the
 * BarcodeRenderer once, outside edit mode, before the binding is inflated. setViewData then fills
 * the row, and setImageClickListener forwards taps on the image.
 */
package nl.ah.appie.belbetor.popups.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.barcode.BarcodeRenderer
import app.binding2.ProductRowBinding
import javax.inject.Inject
import nl.ah.appie.dto.belbetor.Symbology
import app.popup.inject.CardPopupViewInjector
import app.popup.inject.InjectableCardPopupLayout
import widgets.TriangleOutlineProvider

class CardPopupView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableCardPopupLayout(context, attributes, defStyleAttr) {

    init {
        // Field injection runs before the layout is inflated
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as CardPopupViewInjector).inject(this)
        }
    }

    val binding = ProductRowBinding.inflate(LayoutInflater.from(context), this)
    @Inject
    lateinit var barcodeGenerator: BarcodeRenderer

    /**
     * The barcode is rendered as CODE128 at the art view's current width and height, and the
     * bitmap replaces any earlier image.
     */
    private fun setBarcodeAsImage(barcode: String) {
        val barcodeImage = barcodeGenerator.render(
            barcode,
            Symbology.CODE128,
            binding.art.width,
            binding.art.height
        )
        binding.art.setImageBitmap(barcodeImage)
    }

    fun setImageClickListener(listener: () -> Unit) {
        binding.art.setOnClickListener { listener() }
    }

    fun setViewData(viewData: PopupItem.Card) {
        binding.render(viewData)
    }

    private fun ProductRowBinding.render(viewData: PopupItem.Card) {
        title.text = viewData.name
        subtitle.text = viewData.number
        // When the hint text is null, totalPrice is cleared.
        totalPrice.text = viewData.hintText?.resolve(resources) ?: ""

        when (val image = viewData.image) {
            is PopupImage.Image -> art.setImageResource(image.imageRes)
            is PopupImage.Barcode -> setBarcodeAsImage(image.barcode)
        }
    }

    /**
     * This block is declared after binding, so the outline is set on an image view that is already
     * inflated.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        binding.image.outlineProvider = TriangleOutlineProvider()
    }
}
