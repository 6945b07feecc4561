/*
 * Failure of a card enrollment request that keeps the enrollment result plus an optional detail
 * and reason.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api

import nl.ah.appie.framework.network.error.RequestException

class EnrollCardException(
    message: String,
    resultCode: Int,
    val enrollmentResult: String,
    val detail: String?,
    val reason: String?,
) : RequestException(message)
