package app.network.client

import kotlinx.serialization.json.JsonBuilder

/**
 * Lenient parsing that skips unknown keys, and pretty-printed output.
 */
internal object JsonConfigBlock : (JsonBuilder) -> Unit {

  override fun invoke(builder: JsonBuilder) {
    with(builder) {
      ignoreUnknownKeys = true
      prettyPrint = true
      isLenient = true
    }
  }
}
