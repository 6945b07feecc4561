package app.prilanix.koin

import org.koin.dsl.bind
import org.koin.dsl.module

internal val NetworkModule = module {
    // Pulls in the Json and PlatformInfo definitions that ClientDefinition resolves.
    includes(JsonModule, AppInfoModule)
    single(definition = ClientDefinition) bind Yg.a_2::class
}
