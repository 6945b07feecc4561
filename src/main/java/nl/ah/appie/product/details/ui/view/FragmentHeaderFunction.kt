/*
 * Turns a tapped header image index into a request to open the zoomable image viewer: it selects
 * that image in the presenter's current header images and publishes an OpenZoomableImages event
 * marked with the HEADER origin.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import images.selectImageAt
import model.DetailsEvent
import zoom.ZoomableImagesArgs
import zoom.ZoomableImagesOrigin

class FragmentHeaderFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any Number is accepted and truncated to Int; a non-number argument throws
        // ClassCastException.
        val index = (p1 as Number).toInt()
        val fragment = receiver as ProductDetailFragment
        val presenter = fragment.presenter
        val imagesState = selectImageAt(presenter.headerImages.value, index)
        val event = DetailsEvent.OpenZoomableImages(
            ZoomableImagesArgs(ZoomableImagesOrigin.HEADER, imagesState))
        presenter.event.value = event
        return Unit
    }
}
