/*
 * Declares an Error subclass whose only state is the message passed to Error.
 */
package app.errors

class ConfigurationError(message: String) : Error(message)
