package quatevel

import app.checkout7.Product2
import app.ui.discount.ButtonState
import quatevel.QuateVelOfferMapper.Companion.activationButton

/** The offer card's activation button (as the offer's activation status gives it); none once active. */
fun Product2.toBonusViewData(): ButtonState? = activationButton()

/** Whether the product is a bonus product. */
fun Product2.isBonusProduct(): Boolean = isBonus
