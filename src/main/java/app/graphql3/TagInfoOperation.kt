// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3


class TagInfoOperation {
  data class TagInfo(
    val key: String,
    val value: String
  )

}
