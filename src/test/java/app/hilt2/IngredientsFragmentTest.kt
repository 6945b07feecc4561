package app.hilt2

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.remoteconfig.FeatureFlag
import app.fragment.insets.FragmentInsetsListener
import app.models.RecipeSearchArgs
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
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
        val opened = mutableListOf<Fragment>()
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
        val flags = object : FeatureFlagRepository {
            override fun isFeatureEnabled(flag: FeatureFlag) = true
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        }
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) {}
            override fun trackReferrer(referrer: Uri) {}
        }
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        // What the injector does on attach: the fields and the view model the screen reads.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val fragment = f as IngredientsFragment
                fragment.fragmentFactory = navigator
                fragment.navigationController = object : FragmentInsetsListener {
                    override fun onChildFragmentAdded(fragment: Fragment) { opened += fragment }
                }
                ViewModelProvider(fragment, viewModelFactory {
                    initializer { IngredientsViewModel(tracker, IsFeatureFlagEnabledUseCase(flags)) }
                })[IngredientsViewModel::class.java]
            }
        }, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, IngredientsFragment()).commitNow()

        compose.onNode(hasSetTextAction()).performTextInput("egg")
        compose.onNodeWithText("+Add ingredient").performClick()
        compose.waitForIdle()

        assertEquals(listOf("egg"), searches.single().ingredients)
        assertEquals(1, opened.size)
    }
}

/** A Hilt activity as Hilt generates it, for hiltViewModel's factory: its entry point names no Hilt view models. */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = emptyMap()
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = error("no Hilt view models here")
        }
    }
}
