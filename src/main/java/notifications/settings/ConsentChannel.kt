/*
 * Closed set of consent channels, with email-and-SMS as its one case.
 */
package notifications.settings

sealed class ConsentChannel {
  data object EmailAndSms : ConsentChannel()
}
