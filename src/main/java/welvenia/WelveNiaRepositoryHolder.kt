package welvenia

import app.receipt3.WelveNiaDataHolder

/**
 * Holds the receipt data holder for injection and has no logic of its own.
 */
internal class WelveNiaRepositoryHolder(val welveNiaRepository: WelveNiaDataHolder) {
}
