/*
 * Registers one PlatformInfo singleton in Koin, built by PackageInfoFactory.
 */
package app.prilanix.koin

import app.platform.PlatformInfo
import org.koin.dsl.bind
import org.koin.dsl.module

internal val AppInfoModule = module {
    single(definition = PackageInfoFactory) bind PlatformInfo::class
}
