/*
 * Gathers into one abstract type the many feature contracts that a single dependency-injection
 * component must satisfy: activity and fragment injectors, entry points, listeners and callbacks,
 * view-model factories and presenters. Other code can then cast the one generated component to
 * whichever of these interfaces it needs. The class declares no members. So every abstract method
 * inherited from these interfaces must be implemented by a concrete subclass, and that subclass
 * serves all features through the same instance.
 */
package app.di2;

import app.product.details2.ComposeActivityInjector;

import address.change.ActionContentFactory;
import address.change.EventSink;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import app.viewmodel.ViewModelFactoryHelper;
import app.viewmodel.ViewModelFactoryProvider;

import dagger.hilt.internal.GeneratedComponent;

import app.quatetec.preliminary.PreliminaryListener;
import app.sync.listeners.SyncListener;
import app.shopping2.ShoppingEntryPoint;
import app.belbetor.callbacks.BelbetorCallbacks;
import belbetor.promo.PromoComponent;
import app.bratetix.ScannerInjector;
import deeplink.DeepLinkActivityInjector;
import deeplink.SplashActivityInjector;
import app.tabs.TabActivityInjector;
import app.alert.AlertInjector;
import app.zennolor.OnboardingInjector;
import app.checkin.listeners.CheckInRequestCallback;
import app.giftcard.inject.GiftCardScanInjector;
import app.feedback.WebViewInjector;
import bubbles.BubblesPresenter;
import app.cooking.AlternativeIngredientInjector;
import recipebuilder.RecipeBuilderInjector;
import app.cooking.base.RecipeDetailInjector;
import app.cooking.activity.ComponentMarker;
import app.recipe.detail.RecipeDetailEntryPoint;
import app.recipe.detail.RecipeDetailMarker;
import debitcard.enrollment.base.EnrollmentInjector;
import app.synovex.SynoVexComponent;
import app.rensatia.ZalbeBexInjector;
import app.feed.content.ZalbeBexVideoComponent;
import app.youtube.YoutubeComponent;
import app.injection.ActivityInjector;
import app.activitymarker.ActivityMarker;
import app.video.VideoComponent;
import lifestyle.LifestyleComponent;
import app.login.base.LoginActivityInjector;
import app.merge.ActivityComponent;
import app.mfa.ActivityEntryPoint;
import app.mycards.addcard.CreateSeldeNexActivityInjector;
import app.mycards.base.CreateSeldeNexInjector;
import app.checkout.ui.CheckoutInjector;
import torteto.AtpComponent;
import app.landaro.LandaRoComponent;
import app.productdetails.CommonFragments;
import app.product.details2.ProductDetailsComponent;
import app.elledor.SearchActivityInjector;
import app.elledor.ElleDorInjector;
import account.login.AccountLoginComponent;
import app.onboarding.OnboardingEntryPoint;
import app.verification.VerificationResultListener2;
import app.ui.content.ContentComponent;
import app.belbetor.checkout.CheckoutActivityInjector;
import app.belbetor.viewmodel.BelbetorViewModelComponent;
import app.belbetor.viewmodel.BelbetorViewModelFactory;
import app.bonus2.BonusComponent;
import app.belbetor.terms.TermsComponentMarker;
import app.productlist.ProductListComponent;
import app.belbetor.ui.StoreComponent;
import calvovex.terms.CalvoVexTermsComponent;
import togo.preliminary.ToGoPreliminaryComponent;

/**
 * Adding an interface here adds its methods to what each concrete subclass must provide, and two
 * interfaces declaring the same method signature with incompatible return types would stop this
 * type from compiling. Two different ActivityComponent interfaces are implemented: the one from
 * app.merge uses its imported simple name, while the pickup map one is written with its full
 * package name because that simple name is already taken. GeneratedComponent marks the type as a
 * Hilt component, and the nested ViewModelFactoryHelper, ComponentManager and
 * ContextWrapperFactory interfaces tie it to the view-model and context-wrapping helpers.
 */
public abstract class AppComponentBase implements ViewModelFactoryHelper.FactoryProvider, ViewModelFactoryProvider, ComponentManager.ComponentOwner, ContextWrapperFactory.WrapperOwner, GeneratedComponent, PreliminaryListener, SyncListener, ShoppingEntryPoint, BelbetorCallbacks, PromoComponent, ScannerInjector, DeepLinkActivityInjector, SplashActivityInjector, TabActivityInjector, AlertInjector, OnboardingInjector, ActionContentFactory, EventSink, CheckInRequestCallback, GiftCardScanInjector, WebViewInjector, BubblesPresenter, AlternativeIngredientInjector, RecipeBuilderInjector, RecipeDetailInjector, ComponentMarker, RecipeDetailEntryPoint, RecipeDetailMarker, ComposeActivityInjector, EnrollmentInjector, SynoVexComponent, ZalbeBexInjector, ZalbeBexVideoComponent, YoutubeComponent, ActivityInjector, ActivityMarker, VideoComponent, LifestyleComponent, LoginActivityInjector, ActivityComponent, ActivityEntryPoint, CreateSeldeNexActivityInjector, CreateSeldeNexInjector, CheckoutInjector, AtpComponent, LandaRoComponent, nl.ah.appie.pickup.map.ActivityComponent, ProductDetailsComponent, CommonFragments, SearchActivityInjector, ElleDorInjector, AccountLoginComponent, OnboardingEntryPoint, VerificationResultListener2, ContentComponent, CheckoutActivityInjector, BelbetorViewModelComponent, BelbetorViewModelFactory, BonusComponent, TermsComponentMarker, ProductListComponent, StoreComponent, CalvoVexTermsComponent, ToGoPreliminaryComponent {

}
