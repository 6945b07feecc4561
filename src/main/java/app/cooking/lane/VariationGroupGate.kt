/*
 * Holds a variation-group assignment check as a private dependency and has no behaviour of its
 * own.
 */
package app.cooking.lane

import app.campaign2.IsVariationGroupAssignedUseCase

class VariationGroupGate(
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
)
