package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  Operating system.
 */
public enum class OperatingSystem(
  public val rawValue: String,
) {
  /**
   *  Apple iOS operating system.
   */
  IOS("IOS"),
  /**
   *  Android operating system.
   */
  ANDROID("ANDROID"),
  /**
   * Not part of the declared type list below, so it is never a schema value itself.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only IOS and ANDROID; UNKNOWN__ is left out.
     */
    private val type = EnumType("OperatingSystem", listOf("IOS","ANDROID"))
  }
}
