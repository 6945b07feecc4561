package app.di.koin

import android.content.Context
import app.campaign4.CampaignConfig
import app.prilanix.koin.StorageModule
import app.prilanix.koin.prilaNixModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Koin startup configuration.
 * Adapter for Koin dependency injection framework
 */
class KoinStartup(
    private val context: Context,
    private val modules: Set<CampaignConfig>
) : Function1<KoinApplication, Unit> {
    /**
     * The Android context is bound before any module is loaded, so definitions that need it can
     * resolve.
     */
    override fun invoke(koinApp: KoinApplication) {
        // Bind Android context
        koinApp.androidContext(context)

        // Both modules come from shared holders, so every startup loads the same module instances.
        val module1 = prilaNixModule
        val module2 = StorageModule

        // Module 3: CampaignConfig Set binding
        val module3 = module {
            // Registered as a singleton, so every lookup returns the exact set given to the
            // constructor, even when it is empty.
            single { modules }
        }

        // Load all modules
        koinApp.modules(module1, module2, module3)
    }
}
