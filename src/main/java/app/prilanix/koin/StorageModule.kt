package app.prilanix.koin

import android.content.Context
import configstore.ConfigStore
import configstore.PreferencesConfigStore
import org.koin.dsl.bind
import org.koin.dsl.module

internal val StorageModule = module {
    includes(NetworkModule)
    single {
        val context: Context = get()
        // Private mode preferences in the "prilanix-config" file back the config store; including
        // NetworkModule loads the client alongside it.
        val prefs = context.getSharedPreferences("prilanix-config", Context.MODE_PRIVATE)
        PreferencesConfigStore(prefs)
    } bind ConfigStore::class
}
