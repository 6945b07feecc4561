/*
 * Tells Guice which concrete class to build for each service or DAO interface the app injects. Any
 * field or constructor that asks for one of these interfaces gets the class named next to it here.
 * Calls on the binder in configure can come in any order. Guice fails to create the injector if
 * the same type is bound twice, so each interface may appear only once. Bindings made with
 * bind().to() are unscoped unless the implementation class declares a scope, so each injection
 * gets a new instance. ImageManagerProvider and LocationUtil are the exceptions and are built as
 * eager singletons.
 */
package com.eldevex.albertheijn;

import com.eldevex.albertheijn.data.dao.AutosuggestDao;
import com.eldevex.albertheijn.data.dao.EasterEggSoundsDao;
import com.eldevex.albertheijn.data.dao.FavoriteStoreDao;
import com.eldevex.albertheijn.data.dao.OwnRecipeDao;
import com.eldevex.albertheijn.data.dao.PollDao;
import com.eldevex.albertheijn.data.dao.RecipeDao;
import com.eldevex.albertheijn.data.dao.ShoppingListDao;
import com.eldevex.albertheijn.data.dao.impl.AutosuggestDaoImpl;
import com.eldevex.albertheijn.data.dao.impl.EasterEggSoundsDaoImpl;
import com.eldevex.albertheijn.data.dao.impl.FavoriteStoreDaoXMLImpl;
import com.eldevex.albertheijn.data.dao.impl.OwnRecipeDaoImpl;
import com.eldevex.albertheijn.data.dao.impl.PollDaoImpl;
import com.eldevex.albertheijn.data.dao.impl.RecipeDaoImpl;
import com.eldevex.albertheijn.data.dao.impl.ShoppingListDaoXMLImpl;
import com.eldevex.albertheijn.data.manager.AutosuggestManager;
import com.eldevex.albertheijn.data.manager.FacebookManager;
import com.eldevex.albertheijn.data.manager.FeedbackManager;
import com.eldevex.albertheijn.data.manager.HyvesManager;
import com.eldevex.albertheijn.data.manager.ImageCache;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.MyRecipesManager;
import com.eldevex.albertheijn.data.manager.NewsManager;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.data.manager.SettingsManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.data.manager.SpinnerImageManager;
import com.eldevex.albertheijn.data.manager.SpinnerManager;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.data.manager.TrackerManager;
import com.eldevex.albertheijn.data.manager.TweetManager;
import com.eldevex.albertheijn.data.manager.VersionManager;
import com.eldevex.albertheijn.data.manager.impl.AppieImageCache;
import com.eldevex.albertheijn.data.manager.impl.AutosuggestManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.FacebookManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.FeedbackManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.GoogleAnalyticsTrackerManager;
import com.eldevex.albertheijn.data.manager.impl.HyvesManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.ImageManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.MemberManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.MyRecipesManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.NewsManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.OwnRecipeManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.ProductsManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.RecipeManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.SettingsManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.ShoppingListManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.SpinnerImageManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.SpinnerManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.StoreManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.TweetManagerImpl;
import com.eldevex.albertheijn.data.manager.impl.VersionManagerImpl;
import com.eldevex.albertheijn.guice.ContextProvider;
import com.eldevex.albertheijn.guice.ContextProviderImpl;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionPerformPolicy;
import com.eldevex.albertheijn.network.impl.ConnectionManagerImpl;
import com.eldevex.albertheijn.network.impl.MemberAwareConnectionPerformPolicy;
import com.eldevex.albertheijn.ui.component.provider.ImageManagerProvider;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.LocationUtil;
import com.eldevex.albertheijn.util.impl.AppiePreferencesImpl;

import roboguice.config.AbstractAndroidModule;

/**
 * RoboGuice's AbstractAndroidModule lets this module be added next to RoboGuice's own Android
 * bindings through AppieApplication.addApplicationModules.
 */
public class AppieModule extends AbstractAndroidModule {

    @Override
    protected void configure() {
        // Replacing an implementation class on any of these lines changes what every injection
        // point of that interface receives, with no edit needed at the call sites.
        bind(RecipeManager.class).to(RecipeManagerImpl.class);
        bind(SpinnerManager.class).to(SpinnerManagerImpl.class);
        bind(ConnectionManager.class).to(ConnectionManagerImpl.class);
        bind(MemberManager.class).to(MemberManagerImpl.class);
        // The favorite store and shopping list DAOs are bound to their XML implementations.
        // Switching either one to another storage class only means changing the target class here.
        bind(FavoriteStoreDao.class).to(FavoriteStoreDaoXMLImpl.class);
        bind(ShoppingListDao.class).to(ShoppingListDaoXMLImpl.class);
        bind(ShoppingListManager.class).to(ShoppingListManagerImpl.class);
        bind(ProductsManager.class).to(ProductsManagerImpl.class);
        bind(NewsManager.class).to(NewsManagerImpl.class);
        // The ContextProvider binding gives injected classes a way to reach a Context through an
        // interface.
        bind(ContextProvider.class).to(ContextProviderImpl.class);
        bind(ImageManager.class).to(ImageManagerImpl.class);
        bind(ImageCache.class).to(AppieImageCache.class);
        bind(AppiePreferences.class).to(AppiePreferencesImpl.class);
        bind(VersionManager.class).to(VersionManagerImpl.class);
        bind(RecipeDao.class).to(RecipeDaoImpl.class);
        bind(OwnRecipeDao.class).to(OwnRecipeDaoImpl.class);
        bind(OwnRecipeManager.class).to(OwnRecipeManagerImpl.class);
        bind(MyRecipesManager.class).to(MyRecipesManagerImpl.class);
        // Eager singletons are built once, when the injector is created at application start,
        // rather than on first use. Their constructors therefore run during startup, and any
        // failure in them shows up there.
        bind(ImageManagerProvider.class).asEagerSingleton();
        bind(SettingsManager.class).to(SettingsManagerImpl.class);
        bind(AutosuggestManager.class).to(AutosuggestManagerImpl.class);
        bind(AutosuggestDao.class).to(AutosuggestDaoImpl.class);
        bind(StoreManager.class).to(StoreManagerImpl.class);
        // LocationUtil is bound to itself as an eager singleton, so one instance is built when the
        // app starts and that same instance is shared by every class that injects it.
        bind(LocationUtil.class).asEagerSingleton();
        bind(PollDao.class).to(PollDaoImpl.class);
        bind(FeedbackManager.class).to(FeedbackManagerImpl.class);
        bind(TweetManager.class).to(TweetManagerImpl.class);
        bind(SpinnerImageManager.class).to(SpinnerImageManagerImpl.class);
        bind(EasterEggSoundsDao.class).to(EasterEggSoundsDaoImpl.class);
        bind(FacebookManager.class).to(FacebookManagerImpl.class);
        bind(HyvesManager.class).to(HyvesManagerImpl.class);
        // This is the implementation that AppieApplication.onCreate initializes through its
        // injected TrackerManager field.
        bind(TrackerManager.class).to(GoogleAnalyticsTrackerManager.class);
        // Connection code that asks for a ConnectionPerformPolicy receives the member-aware policy
        // class.
        bind(ConnectionPerformPolicy.class).to(MemberAwareConnectionPerformPolicy.class);

    }

}
