/*
 * Lazily obtains a RetainedComponent from a ScopeClearingViewModel fetched through the owner's
 * viewModelStore, and caches it in a volatile field. get3 returns the cached value without locking
 * and synchronizes on lock only while the component is first created. When that ViewModel is
 * cleared, the component's scope is marked cleared and its listeners are notified on the main
 * thread.
 */
package app.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import app.component.RetainedComponent
import app.entrypoint.EntryPointLookup
import app.injection.RetainedComponentImpl
import app.lifecycle.RetainedScopeImpl
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.scope.RetainedScope
import app.threading.FunctionRefAdvertisementClicked
import app.usecase.SelectDeliverySlotUseCase
import kotlin.jvm.Volatile

class LazyViewModel(
    owner: e.j_2,
) : GeneratedComponentManagerHolder {
    interface ScopeProvider {
        fun getScope(): RetainedScope
    }

    interface ComponentProvider {
        fun getComponentRegistry(): SelectDeliverySlotUseCase
    }

    @Volatile
    var viewModel: RetainedComponent? = null

    // Guards the one-time creation of the component.
    val lock = Any()
    val owner = owner

    val factoryOwner = owner

    override fun get3() =
        viewModel ?: synchronized(lock) {
            viewModel
                ?: run {
                    val vmFactory = ComponentViewModelFactory(factoryOwner)
                    val provider = R2.e_2(owner.viewModelStore, vmFactory, owner.defaultViewModelCreationExtras)
                    val modelClass = ScopeClearingViewModel::class
                    val canonicalName = requireNotNull(T2.g_2.a(modelClass)) {
                        "Local and anonymous classes can not be ViewModels"
                    }
                    val vm = provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
                        .scopeOwner
                    // The component is cached before it is returned, so later calls take the
                    // lock-free path.
                    viewModel = vm
                    vm
                }
        }

    class ScopeClearingViewModel(scopeOwner: RetainedComponentImpl, val factory: CreationExtrasHolder) : ViewModel() {
        val scopeOwner: RetainedComponent = scopeOwner

        override fun onCleared() {
            // The cast fails with ClassCastException if the entry point returns any scope other
            // than RetainedScopeImpl.
            val scope = EntryPointLookup.lookup(ScopeProvider::class.java, scopeOwner).getScope() as RetainedScopeImpl
            // Listeners may only be notified from the main thread.
            if (FunctionRefAdvertisementClicked.mainThread == null) {
                FunctionRefAdvertisementClicked.mainThread = Looper.getMainLooper().thread
            }
            // On any other thread this throws IllegalStateException before the scope is changed.
            check(Thread.currentThread() === FunctionRefAdvertisementClicked.mainThread) {
                "Must be called on the Main thread."
            }
            // The flag is set before the listeners run, so the scope already reads as cleared
            // while they are notified.
            scope.cleared = true
            for (listener in scope.listeners) {
                listener.onCleared()
            }
        }
    }
}
