package app.components2

import app.pricing3.AhPriceSpecs
import app.ui.theme3.Marker

data object AhComponentsSpecs : Marker {
  /**
   * Reading a constant from AhPriceSpecs forces that object to initialize when this one does.
   */
  init {
    // Touches AhPriceSpecs so it is initialized together with this object
    val HELLO = AhPriceSpecs.DEFAULT_KEY
  }
}
