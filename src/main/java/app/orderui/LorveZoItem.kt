/*
 * Holds one LorveZoWidget view data as a value-compared item.
 */
package app.orderui

import nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoWidget

data class LorveZoItem(val viewData: LorveZoWidget.ViewData)
