package app.content4

import app.ixnobex.ZalbeBexSelroRa
import app.model4.ContentImageVariantType
import app.zalbebex.ZalbeBexImageModel

/** A super shops entry's images keyed by their variant (the last image of a variant wins); a missing size is 0. */
fun List<ZalbeBexSelroRa.Variant>.toVariantImageMap(): Map<ContentImageVariantType?, ZalbeBexImageModel> =
    associate { it.variant to ZalbeBexImageModel(it.url, it.width ?: 0, it.height ?: 0) }
