/*
 * Two AddCardEvent cases: an invalid card number, and a failed card call whose isCardInactive
 * defaults to false.
 */
package nl.ah.appie.quatetec.presentation.add.card

import hm.AddCardEvent

data object InvalidNumber : AddCardEvent

data class CardApiFailedError(val isCardInactive: Boolean = false) : AddCardEvent
