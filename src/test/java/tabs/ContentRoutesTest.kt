/*
 * Builds a FragmentFactory over a feature-flag repository that reports every flag off and remote
 * config ready, then calls two of its content routes directly. A link goes through uriPage and
 * must yield an OblavikMagazineFragment carrying the address. A rich content model goes through
 * richContentSheet, and a recording proxy navigator captures what the sheet asks to create.
 */
package tabs

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.image.ImageModel
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import app.richcontent.RichContentFragment
import java.lang.reflect.Proxy
import magazine.OblavikMagazineFragment
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.RichContentModel

/** The content routes of the factory open the built screens: a link the magazine page, a rich content model its sheet. */
@RunWith(RobolectricTestRunner::class)
class ContentRoutesTest {

    /**
     * Every flag answers false, so any flag-dependent choice in the factory takes its disabled
     * path.
     */
    private val factory = FragmentFactory(IsFeatureFlagEnabledUseCase(object : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData(true)
    }))

    @Test
    fun aLinkOpensTheMagazinePageOfItsAddress() {
        val page = factory.uriPage(Uri.parse("https://content.yudu.com/web/magazine/2026-12/"))

        assertTrue(page is OblavikMagazineFragment)
        // The address is passed through unchanged as the ARG_URL argument, trailing slash
        // included.
        assertEquals("https://content.yudu.com/web/magazine/2026-12/", page.requireArguments().getString("ARG_URL"))
    }

    @Test
    fun theRichContentSheetShowsThePageOfTheModelsParts() {
        // The same ImageModel fills both image parameters of the model, so the assertion below
        // cannot tell which of the two the sheet passes on.
        val image = ImageModel("https://img.example/asperges.jpg", 600, 400)
        val model = RichContentModel.RichContentProductModel(
            image, image, emptyList(), "asperges", "Seizoen", "Witte asperges zijn er van april tot juni.", "Aspergeseizoen",
        )
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val sheet = factory.richContentSheet(model) as RichContentFragment
        // The proxy answers every FragmentNavigator call with a blank Fragment and records the
        // method name with its arguments. args is null for calls without parameters, hence
        // orEmpty().
        sheet.fragmentFactory = Proxy.newProxyInstance(
            FragmentNavigator::class.java.classLoader, arrayOf(FragmentNavigator::class.java),
        ) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            Fragment()
        } as FragmentNavigator

        // Asks the sheet for its inner page, which must go through the injected navigator recorded
        // above.
        sheet.createFragment()

        // Of the model's seven values, four reach createRichContentFragment: an image, the empty
        // list and the last two strings. "asperges" and "Seizoen" are not passed.
        assertEquals(
            listOf("createRichContentFragment" to listOf<Any?>(image, emptyList<Any>(), "Witte asperges zijn er van april tot juni.", "Aspergeseizoen")),
            calls,
        )
    }
}
