/*
 * Error notification with the shared QuateVel error type and this message.
 */
package app.quatevel.tracking

object RetryLaterError : QuateVelError(message = "Probeer het later nog eens. Net aangemeld? Kies vanaf morgen hier jouw eerste aanbiedingen")
