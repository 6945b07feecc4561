/*
 * Carries one flag that says whether the user opts into the lottery.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class LotterySignUp(val optingIn: Boolean)
