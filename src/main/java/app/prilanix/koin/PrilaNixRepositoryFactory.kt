package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prilanix.repository.PrilaNixRepositoryImpl

/**
 * Builds the repository from four scope lookups, each typed by its named parameter; a new
 * repository comes from each call, while its data sources are shared singles.
 */
internal object PrilaNixRepositoryFactory : Function2<Scope, ParametersHolder, PrilaNixRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrilaNixRepositoryImpl {
        return PrilaNixRepositoryImpl(
            assignmentsConfig = scope.get(),
            localDataSource = scope.get(),
            remoteDataSource = scope.get(),
            domainPrilaNixMetricsToVisitsDtoMapper = scope.get(),
        )
    }
}
