package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

/**
 * The opt-in object of a football-passion campaign; no caller reads its fields.
 */
@Keep
class OptIn
