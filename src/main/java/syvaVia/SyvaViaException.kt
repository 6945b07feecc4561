/*
 * Declares a Throwable subtype built with no message or cause.
 */
package syvaVia

class SyvaViaException : Throwable()
