package app.model4

/**
 * The channel a subscription is taken out through; written as its rawValue.
 */
enum class Channel(val rawValue: String) {
  APPLICATION("APPLICATION"),
  UNKNOWN__("UNKNOWN__"),
}
