/*
 * Carries one flag saying whether a card is selected.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class SelectedCardWrapper(
    val selected: Boolean
)
