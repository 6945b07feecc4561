/*
 * Builds an EncryptedStore from one scope-resolved dependency; every EncryptedSource lookup gets a
 * new store.
 */
package app.prilanix.koin

import app.crypto2.EncryptedStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EncryptedStoreFactory : Function2<Scope, ParametersHolder, EncryptedStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): EncryptedStore {
        return EncryptedStore(scope.get())
    }
}
