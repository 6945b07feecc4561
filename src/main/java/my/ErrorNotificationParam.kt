/*
 * Carries an error notification text as the ERROR_NOTIFICATION event parameter.
 */
package my

class ErrorNotificationParam(errorNotification: String) :
    StringEventParam(key = EventParamKey.ERROR_NOTIFICATION) {
    override val value: String = errorNotification
}
