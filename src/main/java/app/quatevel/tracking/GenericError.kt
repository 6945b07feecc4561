/*
 * Error notification with the shared QuateVel error type and this message.
 */
package app.quatevel.tracking

object GenericError : QuateVelError(message = "Helaas, er ging iets mis")
