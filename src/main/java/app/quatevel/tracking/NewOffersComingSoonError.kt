/*
 * Error notification with the shared QuateVel error type and this message.
 */
package app.quatevel.tracking

object NewOffersComingSoonError : QuateVelError(message ="Vanaf vrijdag zijn jouw nieuwe Bonus Box aanbiedingen hier zichtbaar.")
