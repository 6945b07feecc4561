package app.lifecycle

import kotlinx.coroutines.Dispatchers
import app.di.DependencyModule
import kg.c_2
import app.coroutine.K_2
import app.coroutine.V0_2
import app.util6.f_2

object LifecycleScopes: DependencyModule
{
    // The created scope is handed to an observer registered on the lifecycle.
    fun createScope(lifecycle: c_2): f_2
    {
        // Shared default components are added to the new scope, so coroutines launched in it
        // inherit them rather than per-scope settings.
        val x = Dispatchers.Main.immediate
        val scope = V0_2.a()
        return K_2.a(scope + x).also()
        { lifecycle.a(BelbetorListPresenter(it)) }
    }
}
