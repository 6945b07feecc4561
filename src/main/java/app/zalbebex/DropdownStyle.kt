package app.zalbebex

/** How a dropdown form field is rendered; UNKNOWN for a render type this app does not know. */
enum class DropdownStyle {
  DROPDOWN,
  RADIO_BUTTONS,
  UNKNOWN
}
