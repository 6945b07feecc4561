package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import nl.ah.appie.mycards.databinding.EnterSeldenexFragmentBinding

@RunWith(RobolectricTestRunner::class)
class ViewBindingInflateTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Inflates through the binding's own inflate, as its callers do (a merge layout into a parent). */
    private fun inflate(cls: Class<*>): ViewBinding {
        val merge = cls.methods.any { it.name == "inflate" && it.parameterTypes.size == 2 }
        return try {
            if (merge) {
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
            } else {
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, FrameLayout(context), false)
            } as ViewBinding
        } catch (e: InvocationTargetException) {
            throw AssertionError("${cls.name} does not inflate", e.targetException)
        }
    }

    @Test
    fun bindingsInflateTheirLayoutsAndFindEachView() {
        for (name in BINDINGS) {
            val cls = Class.forName(name)
            val binding = inflate(cls)
            val root = binding.root
            val views = cls.fields.filter {
                !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) && it.name != "rootView"
            }
            for (field in views) {
                val view = field.get(binding) as View?
                assertNotNull("$name.${field.name}", view)
                // each field holds the view of its own id in the inflated tree
                assertSame("$name.${field.name}", view, root.findViewById<View>(view!!.id))
                assertEquals("$name.${field.name}", field.name.lowercase(), context.resources.getResourceEntryName(view.id).replace("_", ""))
            }
            // bind on the inflated tree finds the same views again
            val again = cls.getMethod("bind", View::class.java).invoke(null, root) as ViewBinding
            for (field in views) assertSame("$name.${field.name}", field.get(binding), field.get(again))
        }
    }

    @Test
    fun bindOnATreeWithoutTheViewsNamesTheFirstMissingId() {
        try {
            EnterSeldenexFragmentBinding.bind(FrameLayout(context))
            fail("bind found views in an empty tree")
        } catch (e: NullPointerException) {
            assertTrue(e.message, e.message!!.endsWith("id/toolbar"))
        }
    }

    private companion object {
        val BINDINGS = listOf(
            "app.binding.BottomSheetFragmentContainerBinding",
            "app.binding2.DiscountItemBinding",
            "app.binding2.PopupBonusHeaderBinding",
            "app.brisavio.databinding.LayoutRegionChooserDialogBinding",
            "app.databinding2.CustomerEffortBinding",
            "app.databinding2.FullPageBinding",
            "app.databinding2.ReversedCustomerEffortBinding",
            "binding2.PupLocationBinding",
            "nl.ah.appie.app.databinding.ElleDorActivityBinding",
            "nl.ah.appie.checkin.databinding.OnboardingCardBinding",
            "nl.ah.appie.checkin.databinding.OnboardingFragmentBinding",
            "nl.ah.appie.customerservice.databinding.CustomerServiceWebviewBinding",
            "nl.ah.appie.debitcardtokenization.databinding.CardIssuersSelectionFragmentBinding",
            "nl.ah.appie.deliverypromotions.databinding.DeliveryPromotionDisclaimerViewBinding",
            "nl.ah.appie.deliverypromotions.databinding.DeliveryPromotionGroupDetailHeaderViewBinding",
            "nl.ah.appie.discover.databinding.LoyaltyCampaignOverviewSectionItemBinding",
            "nl.ah.appie.feature.component.onboarding.databinding.OnboardingButtonsBackportBinding",
            "nl.ah.appie.feature.component.onboarding.databinding.OnboardingButtonsDefaultBinding",
            "nl.ah.appie.feature.component.onboarding.databinding.OnboardingPageFragmentBinding",
            "nl.ah.appie.feature.component.onboarding.databinding.OnboardingPageTermsAndConditionsFragmentBinding",
            "nl.ah.appie.home.databinding.DiscoverLaneBinding",
            "nl.ah.appie.mycards.databinding.EnterSeldenexFragmentBinding",
            "nl.ah.appie.recipes.databinding.RecipeDetailInstructionsBinding",
            "nl.ah.appie.recipes.databinding.RecipeDetailNutritionsBinding",
            "nl.ah.appie.recipes.databinding.RecipeLaneBinding",
            "nl.ah.appie.recipes.databinding.TopRecipesLaneBinding",
            "nl.ah.appie.settings.databinding.SettingsPushNotificationsContentBinding",
            "view.binding.WelveNiaOverviewBinding",
        )
    }
}
