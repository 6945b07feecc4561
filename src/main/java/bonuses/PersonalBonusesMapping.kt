package bonuses

import app.bonuses.PersonalBonusesViewData
import app.label.text.QuantityString
import com.eldevex.albertheijn.R

/** The personal bonus row of the self-scan list: how many personal bonus products there are. */
fun List<*>.toPersonalBonusesViewData(): PersonalBonusesViewData =
    PersonalBonusesViewData(QuantityString(R.plurals.velvetia_bralevik_header, size))
