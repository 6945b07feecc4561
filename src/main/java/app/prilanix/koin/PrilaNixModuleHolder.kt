/*
 * Assembles the Koin module for this feature by running PrilaNixModuleHolder against a new Module,
 * which registers every factory object in the package under the interface that callers request.
 * Two definitions are singles, so the data sources are created once and shared. Everything else is
 * a factory, so each lookup builds a fresh object. Definitions resolve lazily at lookup time, so
 * the order they are registered in does not have to follow their dependency order.
 */
package app.prilanix.koin

import config.SiteSpectConfig
import app.crypto2.EncryptedSource
import app.belbetor.remote.BelbetorRemoteApi as SiteSpectRepository
import app.crypto.Encryptor
import nl.ah.appie.shared.prilanix.data.datasource.local.PrilaNixLocalDataSource
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import prilanix.PrilaNixRemoteDataSource
import app.prilanix.CampaignAssignmentUseCase
import app.prilanix.CampaignVariationOverridesUseCase
import app.prilanix.OmniChannelUseCase
import app.prilanix.SpectCommand
import app.prilanix.SpectLoader
import app.prilanix.SpectQuery
import app.prilanix.SpectQueryCommand
import app.prilanix.SpectSettings
import app.prilanix.UserTokensUseCase

/**
 * Passing the holder as moduleDeclaration makes module() call it on the new Module, so every
 * definition below exists once this value is initialised.
 */
val prilaNixModule: Module = module(moduleDeclaration = PrilaNixModuleHolder)

/**
 * Kept as an object implementing Function1 so the declaration can be passed directly as
 * moduleDeclaration.
 */
object PrilaNixModuleHolder : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Created once per module declaration, so every Encryptor the factory produces shares this
        // same config instance.
        val config = SiteSpectConfig()
        // factory: the key-size checks rerun on every Encryptor resolution.
        module.factory<Encryptor>(definition = EncryptionConfigFactory(config)) bind Encryptor::class
        // Single, so the repository factory receives the same local data source instance on every
        // resolution.
        module.single(definition = PrilaNixLocalDataSourceFactory) bind PrilaNixLocalDataSource::class
        module.single(definition = PrilaNixRemoteDataSourceFactory) bind PrilaNixRemoteDataSource::class
        // SiteSpectRepository is an import alias, so this binds the repository under the
        // BelbetorRemoteApi type.
        module.factory(definition = PrilaNixRepositoryFactory) bind SiteSpectRepository::class
        module.factory(definition = EncryptedStoreFactory) bind EncryptedSource::class
        module.factory(definition = SpectQueryHandlerFactory) bind SpectQuery::class
        module.factory(definition = SpectCommandHandlerFactory) bind SpectCommand::class
        module.factory(definition = OmniChannelUseCaseFactory) bind OmniChannelUseCase::class
        module.factory(definition = SpectQueryCommandHandlerFactory) bind SpectQueryCommand::class
        module.factory(definition = SpectSettingsHandlerFactory) bind SpectSettings::class
        module.factory(definition = SpectLoaderFactory) bind SpectLoader::class
        module.factory(definition = CampaignAssignmentUseCaseFactory) bind CampaignAssignmentUseCase::class
        module.factory(definition = CampaignVariationOverridesUseCaseFactory) bind CampaignVariationOverridesUseCase::class
        module.factory(definition = UserTokensUseCaseFactory) bind UserTokensUseCase::class
    }
}
