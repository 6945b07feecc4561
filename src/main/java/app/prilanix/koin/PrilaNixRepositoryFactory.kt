package app.prilanix.koin

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prilanix.repository.PrilaNixRepositoryImpl

object PrilaNixRepositoryFactory : Function2<Scope, ParametersHolder, PrilaNixRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrilaNixRepositoryImpl {
        // Named arguments tie each get() to its parameter, so reordering these lines does not
        // change what each receives.
        return PrilaNixRepositoryImpl(
            config = scope.get(),
            prilaNixLocalDataSource = scope.get(),
            prilaNixRemoteDataSource = scope.get(),
            encryptedStore = scope.get(),
        )
    }
}
