package app.model4

/**
 * The bonus offer theme of a discount (`BonusProductFragment.Discount.theme`), read and written by
 * `ProviderTypeAdapter`. No file of the app names the server's values, so every raw value reads as
 * UNKNOWN__.
 */
enum class BonusTheme(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): BonusTheme =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
