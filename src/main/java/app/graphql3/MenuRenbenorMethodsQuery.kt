// Operation models written from the adapters that fill them.
package app.graphql3


class MenuRenbenorMethodsQuery {
  data class RenbenorMethod(
    val text: String,
    val title: String,
    val icon: String,
    val isVisible: Boolean,
    val type: String,
    val sustainableSlotsTitle: String?,
    val sustainableSlotsDescription: String?
  )

}
