/*
 * Marks product-detail content that belongs to this section group, adding no members of its own.
 */
package app.fir.viewdata

import productdetail.viewdata.ProductDetailContent

interface FirViewDataMarker : ProductDetailContent
