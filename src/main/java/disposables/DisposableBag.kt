package disposables

import he0.ProductListConfigurator
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/**
 * The handscanner list's card rows' set-up (the product cards' configurator) and the resources they hold while
 * shown, released together by [dispose].
 */
class DisposableBag(
    private val configurator: CardAdapterDelegate.Configurator = ProductListConfigurator(),
) : CardAdapterDelegate.Configurator by configurator {

    private val disposables = mutableListOf<() -> Unit>()

    fun add(disposable: () -> Unit) {
        disposables.add(disposable)
    }

    fun dispose() {
        val held = disposables.toList()
        disposables.clear()
        held.forEach { it() }
    }
}
