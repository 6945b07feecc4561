package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  Channel of origin from where the payment method is accessed.
 */
public enum class PaymentChannel(
  public val rawValue: String,
) {
  /**
   *  Web channel.
   */
  WEB("WEB"),
  /**
   *  Android channel.
   */
  ANDROID("ANDROID"),
  /**
   *  IOS channel.
   */
  IOS("IOS"),
  /**
   * Not in the declared list, which holds only WEB, ANDROID and IOS.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Unlike OperatingSystem, this list also includes WEB, and IOS comes last here.
     */
    private val type = EnumType("PaymentChannel", listOf("WEB","ANDROID","IOS"))
  }
}
