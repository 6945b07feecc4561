/*
 * Error notification with the shared QuateVel error type and this message.
 */
package app.quatevel.tracking

object OfferActivationError : QuateVelError(message = "De aanbieding kon niet worden geactiveerd. Probeer het opnieuw")
