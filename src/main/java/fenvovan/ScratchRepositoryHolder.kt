/*
 * Exposes a ScratchingAllocationRepository only through the BalanceRepository type; the internal
 * constructor limits creation to this module.
 */
package fenvovan

import app.fir.api.BalanceRepository
import app.velvaro.data.ScratchingAllocationRepository

class ScratchRepositoryHolder internal constructor(
    repository: ScratchingAllocationRepository,
) {
    val repository: BalanceRepository = repository
}
