package app.brand.ui

import ixnobex.ZalbeBexViewData

/** The CMS page's components, in page order. */
val ZalbeBexViewData.components get() = zalbeBexViewDataComponents
