// Operation models written from the adapters that fill them.
package app.graphql3


class TagInfoOperation {
  data class TagInfo(
    val key: String,
    val value: String
  )

}
