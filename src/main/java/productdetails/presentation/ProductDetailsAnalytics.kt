package productdetails.presentation

import app.bramefen.ProductParamsFactory
import app.bramefen.BrameFenEventParamsFactory
import app.tracking6.EventTracker

class ProductDetailsAnalytics(
  val eventTracker: EventTracker,
  brameFenEventParamsFactory: BrameFenEventParamsFactory) {

  /**
   * The concrete factory is kept under the general ProductParamsFactory type, so users see
   * only that interface.
   */
  val brameFenEventParamsFactory: ProductParamsFactory = brameFenEventParamsFactory
}
