package app.network.client

import kotlinx.serialization.json.JsonBuilder
/**
 * Sets three builder flags to true; their meaning depends on the builder's fields.
 */
internal object JsonConfigBlock : (JsonBuilder) -> Unit {

  override fun invoke(builder: JsonBuilder) {
    with(builder) {
      c = true
      e = true
      d = true
    }
  }
}
