/*
 * Defines ad loading failures as IOExceptions, with one subclass for an ad lacking title or action
 * and one for an unfilled ad spot.
 */
package nl.ah.appie.domaindata.advertisement.domain.model

import java.io.IOException

/**
 * Indicates that the ad wasn't loaded
 */
open class AdLoadFailedException(message: String) : IOException(message) {
    class AdInvalidException : AdLoadFailedException(
        message = "Ad lacks title or action, invalid ad loaded."
    )

    class AdNotFilledException : AdLoadFailedException(
        message = "Ad spot couldn't be filled"
    )
}
