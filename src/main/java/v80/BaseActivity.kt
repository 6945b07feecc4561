/*
 * Injects each subclass through MyCardsInjector in onCreate, before the base class's onCreate, so
 * injected fields are already set.
 */
package v80

import android.os.Bundle
import nl.ah.appie.mycards.overview.MyCardsInjector

abstract class BaseActivity : base.BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun inject() {
        MyCardsInjector.inject(this)
    }
}
