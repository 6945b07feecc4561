/*
 * Lets Robolectric create AppieApplication, as @Config names it, and checks its injector. The
 * VersionManager and MyRecipesManager interfaces must resolve to their Impl classes, and the
 * ContextProvider it hands out must hold the running application.
 */
package com.eldevex.albertheijn

import com.eldevex.albertheijn.data.manager.MyRecipesManager
import com.eldevex.albertheijn.data.manager.VersionManager
import com.eldevex.albertheijn.data.manager.impl.MyRecipesManagerImpl
import com.eldevex.albertheijn.data.manager.impl.VersionManagerImpl
import com.eldevex.albertheijn.guice.ContextProvider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The old app's application starts (crash reporting, tracker) with AppieModule's bindings in its injector. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppieApplication::class)
class AppieApplicationTest {

    @Test
    fun theApplicationStartsWithTheModulesManagers() {
        // Robolectric has built this application and run its onCreate before the test, so whatever
        // onCreate sets up already exists here.
        val app = RuntimeEnvironment.getApplication() as AppieApplication
        val injector = app.injector

        // The is check covers only the class of what the injector returns, not whether repeated
        // calls share one instance.
        assertTrue(injector.getInstance(VersionManager::class.java) is VersionManagerImpl)
        assertTrue(injector.getInstance(MyRecipesManager::class.java) is MyRecipesManagerImpl)
        // assertSame: the provider must hold this very application object, not merely an equal
        // one.
        assertSame(app, injector.getInstance(ContextProvider::class.java).application)
    }
}
