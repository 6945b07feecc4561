package items

import app.fir.model.ProductFirFeatureIconModel

/** The product information's feature icons (quality marks, certificates), each with its text. */
data class FeatureIconsItem(val icons: List<ProductFirFeatureIconModel>)
