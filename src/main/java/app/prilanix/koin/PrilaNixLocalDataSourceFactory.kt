/*
 * Creates the local data source from two scope lookups, each typed by its constructor parameter;
 * the module registers it as a single, so one instance is shared.
 */
package app.prilanix.koin

import nl.ah.appie.shared.prilanix.data.datasource.local.PrilaNixLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrilaNixLocalDataSourceFactory : Function2<Scope, ParametersHolder, PrilaNixLocalDataSourceImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrilaNixLocalDataSourceImpl {
        return PrilaNixLocalDataSourceImpl(scope.get(), scope.get())
    }
}
