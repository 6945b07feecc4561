package messaging

/**
 * A message with an optional key and its translations, keyed by language identifier.
 */
sealed class LocalizedMessage(val key: String?, val translations: Map<String, String>) {
  /**
   * Both subclasses only tag the message's role; neither adds fields or behaviour beyond the
   * shared key and translations.
   */
  class PrimaryMessage(key: String?, translations: Map<String, String>) :
    LocalizedMessage(key, translations)

  class SecondaryMessage(key: String?, translations: Map<String, String>) :
    LocalizedMessage(key, translations)
}
