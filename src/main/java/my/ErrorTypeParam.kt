/*
 * Carries an error type string as the ERROR_TYPE event parameter.
 */
package my

class ErrorTypeParam(errorType: String) :
    StringEventParam(key = EventParamKey.ERROR_TYPE) {
    override val value: String = errorType
}
