package productdetails.presentation

import app.bramefen.AnalyticsEventParamsFactory
import app.bramefen.BrameFenEventParamsFactory
import app.tracking6.EventTracker

class ProductDetailsAnalytics(
  val eventTracker: EventTracker,
  brameFenEventParamsFactory: BrameFenEventParamsFactory) {

  /**
   * The concrete factory is kept under the general AnalyticsEventParamsFactory type, so users see
   * only that interface.
   */
  val brameFenEventParamsFactory: AnalyticsEventParamsFactory = brameFenEventParamsFactory
}
