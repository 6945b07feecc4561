/*
 * Callback that performs one of six tasks on a single payload, chosen by caseIndex. It can build a
 * sound effect to resource map, bind the email and SMS notification switches, bind a pickup tabs
 * layout, send a pull-to-refresh event, bind the SolnoTo layout, or run the payload as a
 * Function0. The three binding cases look up each required child view by ID in order and throw on
 * the first one that is missing.
 */
package belbetor.sound;

import androidx.viewbinding.ViewBindings;

import app.home2.HomeEventListener;
import app.home2.PullToRefreshEvent;

import app.ui.binding2.SwitchSettingsBinding;

import binding2.TabsBinding;

import pickup.map.PupTabsFragment;

import notifications.EmailAndSmsNotificationsFragment;

import pushbinding.SolnoToBinding;

import solnoto.SolnoToFragment;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.P_2;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.settings.view.SwitchSettingView;

public final class BindingDispatchThunk implements Function0 {
    public final int caseIndex;
    public final Object payload;

    public BindingDispatchThunk(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.payload;
        switch (this.caseIndex) {
            case 0:
                // Eight sound effects each map to a raw resource ID, with ItemBonus and
                // ItemPriceFavorite sharing one ID. The pairs go to P_2.h, and the LinkedHashMap
                // it returns is the callback's result.
                LinkedHashMap soundMap = P_2.h(new Pair(SoundEffect.Tap, Integer.valueOf(2131886097)), new Pair(SoundEffect.ItemAdd, Integer.valueOf(2131886099)), new Pair(SoundEffect.ItemBonus, Integer.valueOf(2131886089)), new Pair(SoundEffect.ItemPriceFavorite, Integer.valueOf(2131886089)), new Pair(SoundEffect.ItemRemove, Integer.valueOf(2131886101)), new Pair(SoundEffect.Error, Integer.valueOf(2131886093)), new Pair(SoundEffect.Question, Integer.valueOf(2131886113)), new Pair(SoundEffect.Scan, Integer.valueOf(2131886115)));
                ((DefaultBelbetorSoundPlayer) obj).getClass();
                return soundMap;
            case 1:
                EmailAndSmsNotificationsFragment.Companion companion = EmailAndSmsNotificationsFragment.Companion;
                View requireView = ((EmailAndSmsNotificationsFragment) obj).requireView();
                // missingId always holds the ID of the lookup about to run, so when a lookup
                // returns null the message names that exact view.
                int missingId = 2131362853;
                SwitchSettingView switchSettingView = (SwitchSettingView) ViewBindings.findChildViewById(requireView, 2131362853);
                if (switchSettingView != null) {
                    missingId = 2131362854;
                    SwitchSettingView switchSettingView2 = (SwitchSettingView) ViewBindings.findChildViewById(requireView, 2131362854);
                    if (switchSettingView2 != null) {
                        missingId = 2131362961;
                        SwitchSettingView switchSettingView3 = (SwitchSettingView) ViewBindings.findChildViewById(requireView, 2131362961);
                        if (switchSettingView3 != null) {
                            missingId = 2131362962;
                            SwitchSettingView switchSettingView4 = (SwitchSettingView) ViewBindings.findChildViewById(requireView, 2131362962);
                            if (switchSettingView4 != null) {
                                missingId = 2131363440;
                                SwitchSettingView switchSettingView5 = (SwitchSettingView) ViewBindings.findChildViewById(requireView, 2131363440);
                                if (switchSettingView5 != null) {
                                    missingId = 2131363484;
                                    SwitchSettingView switchSettingView6 = (SwitchSettingView) ViewBindings.findChildViewById(requireView, 2131363484);
                                    if (switchSettingView6 != null) {
                                        // Reached only when all six switches were found; the root
                                        // view and the switches are passed in lookup order.
                                        return new SwitchSettingsBinding(requireView, switchSettingView, switchSettingView2, switchSettingView3, switchSettingView4, switchSettingView5, switchSettingView6);
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the ID into its resource name for the message; if the
                // first switch is absent, the first ID is named.
                throw new NullPointerException("Missing required view with ID: ".concat(requireView.getResources().getResourceName(missingId)));
            case 2:
                PupTabsFragment.Companion companion2 = PupTabsFragment.Companion;
                View requireView2 = ((PupTabsFragment) obj).requireView();
                int missingId2 = 2131363064;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(requireView2, 2131363064);
                // Lookups run in a fixed order: compose view, tab layout, second compose view,
                // view pager. Each must succeed before the next is tried.
                if (composeView != null) {
                    missingId2 = 2131363092;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(requireView2, 2131363092);
                    if (tabLayout != null) {
                        missingId2 = 2131363093;
                        ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(requireView2, 2131363093);
                        if (composeView2 != null) {
                            missingId2 = 2131363094;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(requireView2, 2131363094);
                            if (viewPager != null) {
                                // The root view is cast to ConstraintLayout, so the fragment's
                                // view must be one or a ClassCastException is thrown.
                                return new TabsBinding((ConstraintLayout) requireView2, composeView, tabLayout, composeView2, viewPager);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(requireView2.getResources().getResourceName(missingId2)));
            case 3:
                // Sends the shared PullToRefreshEvent singleton to the listener payload and
                // returns Unit.
                PullToRefreshEvent pullToRefreshEvent = PullToRefreshEvent.INSTANCE;
                ((HomeEventListener) obj).onEvent(pullToRefreshEvent);
                return Unit.INSTANCE;
            case 4:
                SolnoToFragment.Companion companion3 = SolnoToFragment.Companion;
                View requireView3 = ((SolnoToFragment) obj).requireView();
                int missingId3 = 2131362183;
                ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(requireView3, 2131362183);
                if (composeView3 != null) {
                    missingId3 = 2131362502;
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(requireView3, 2131362502);
                    if (fragmentContainerView != null) {
                        // As in case 2, the root is cast to ConstraintLayout once both the compose
                        // view and the fragment container are found.
                        return new SolnoToBinding((ConstraintLayout) requireView3, composeView3, fragmentContainerView);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(requireView3.getResources().getResourceName(missingId3)));
            // Every other index treats the payload as a Function0 and runs it; a null payload
            // throws.
            default:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
        }
    }
}
