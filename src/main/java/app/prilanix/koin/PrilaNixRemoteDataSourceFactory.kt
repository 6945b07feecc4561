package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prilanix.PrilaNixRemoteDataSourceImpl

/**
 * Koin definition that creates the remote data source from one scope-resolved dependency;
 * registered as a single, so its instance is shared.
 */
object PrilaNixRemoteDataSourceFactory : Function2<Scope, ParametersHolder, PrilaNixRemoteDataSourceImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrilaNixRemoteDataSourceImpl {
        return PrilaNixRemoteDataSourceImpl(scope.get())
    }
}
