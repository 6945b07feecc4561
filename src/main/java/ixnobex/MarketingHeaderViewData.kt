/*
 * A header component that pairs a paragraph, optional buttons and a background, and can be listed
 * among ZalbeBexViewData's components.
 */
package ixnobex

import ixnobex.ComponentViewData.ButtonsViewData
import ixnobex.ComponentViewData.ParagraphViewData

data class MarketingHeaderViewData(
    val paragraphViewData: ParagraphViewData,
    val buttonsViewData: ButtonsViewData?,
    val backgroundViewData: MarketingBackgroundViewData,
    val hasStickyButtons: Boolean,
) : ZalbeBexViewDataComponent
