package app.pdp

import app.fir.model.UnitOfTimeLabel

/** A time measurement as the product page shows it: its amount, then its unit's label ("12 maanden"). */
val UnitOfTimeLabel.formatUserFormat: String
    get() = "$value $timeLabel"
