package app.network.client

import Lj.e_2

/**
 * Sets three builder flags to true; their meaning depends on the builder's fields.
 */
internal object JsonConfigBlock : (e_2) -> Unit {

  override fun invoke(builder: e_2) {
    with(builder) {
      c = true
      e = true
      d = true
    }
  }
}
