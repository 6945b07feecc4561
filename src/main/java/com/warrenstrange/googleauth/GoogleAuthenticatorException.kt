/*
 * An unchecked exception built from a message and, optionally, a cause.
 */
package com.warrenstrange.googleauth

class GoogleAuthenticatorException : RuntimeException {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
