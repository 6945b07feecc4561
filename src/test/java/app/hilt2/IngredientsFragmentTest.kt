package app.hilt2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.fragment.insets.FragmentInsetsListener
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.models.RecipeSearchArgs
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import dagger.hilt.internal.GeneratedComponentManager
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The ingredient search screen: a typed ingredient, searched, opens the recipe search with it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IngredientsFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun searchingOpensTheRecipeSearchWithTheTypedIngredient() {
        val searches = mutableListOf<RecipeSearchArgs>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "FragmentNavigator"
                else -> {
                    if (method.name == "recipeSearchWithArgs") searches += args[0] as RecipeSearchArgs
                    Fragment()
                }
            }
        } as FragmentNavigator
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val flags = object : FeatureFlagRepository {
            override fun isFeatureEnabled(flag: FeatureFlag) = true
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        }
        // The application's component injects the screen on attach (its navigation controller is the host
        // activity); the navigator (tabs.FragmentFactory) is not in the build yet. The view model has the
        // scan-and-cook entry on, so the first field does not ask for focus before Robolectric lays the list out.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                (f as IngredientsFragment).fragmentFactory = navigator
                val tracker = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
                    .analyticsTrackerProvider.get()
                ViewModelProvider(f, viewModelFactory {
                    initializer { IngredientsViewModel(tracker, IsFeatureFlagEnabledUseCase(flags)) }
                })[IngredientsViewModel::class.java]
            }
        }, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, IngredientsFragment()).commitNow()

        compose.onNode(hasSetTextAction()).performTextInput("egg")
        compose.onNodeWithText("+Add ingredient").performClick()
        compose.waitForIdle()

        assertEquals(listOf("egg"), searches.single().ingredients)
        assertEquals(1, activity.opened.size)
    }
}

/** A Hilt activity as Hilt generates it, over the application's component, that puts the screens it is given on top. */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManager<Any>, FragmentInsetsListener {
    val opened = mutableListOf<Fragment>()
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!
    override fun onChildFragmentAdded(fragment: Fragment) { opened += fragment }
}
