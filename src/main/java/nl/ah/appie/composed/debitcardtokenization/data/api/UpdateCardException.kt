/*
 * Failure of a card update request, carrying only a message.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api

import nl.ah.appie.framework.network.error.RequestException

class UpdateCardException(message: String) : RequestException(message)
