/*
 * A marker-typed holder for the label text of a conditions link.
 */
package conditions

import bonus6.BonusMarker

internal data class ConditionsLabelModel(val conditionsLinkLabel: String) : BonusMarker
