package items

import app.fir.model.PreservingModel

/** The product information's preserving section: how to store the product and how long it keeps. */
data class FirPreservingItem(val preserving: PreservingModel)
