/*
 * Implements the settings actions: resetting a loyalty card through MemberManager, fetching the
 * About page as a CMS document, and a full reset to defaults. The reset walks through the injected
 * managers and DAOs in turn, clearing credentials, both image caches, the network cache,
 * autosuggestions, the shopping list, recipes, poll history, favorite stores and played sounds,
 * and clears the preferences last. Apart from these collaborators the class keeps no state other
 * than the network cache taken from NetworkCacheImpl in its constructor.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.eldevex.albertheijn.data.dao.EasterEggSoundsDao;
import com.eldevex.albertheijn.data.dao.FavoriteStoreDao;
import com.eldevex.albertheijn.data.domain.CMSDocument;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.manager.FeedbackManager;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.MyRecipesManager;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.data.manager.SettingsManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.data.manager.SpinnerImageManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.xml.parsing.common.CMSSiteTargetXmlParser;

import java.io.Serializable;

public class SettingsManagerImpl implements SettingsManager {

    @Inject
    private AppiePreferences appiePreferences;

    @Inject
    private AutosuggestManagerImpl autosuggestManager;

    @Inject
    private ConnectionManager connectionManager;

    @Inject
    private EasterEggSoundsDao easterEggSoundsDao;

    @Inject
    private FavoriteStoreDao favoriteStoreDao;

    @Inject
    private ImageManager imageManager;

    @Inject
    private OwnRecipeManager mOwnRecipeManager;

    @Inject
    private MyRecipesManager mRecipesManager;

    @Inject
    private MemberManager memberManager;

    @Inject
    private FeedbackManager pollManager;

    @Inject
    private ShoppingListManager shoppingListManager;

    @Inject
    private SpinnerImageManager spinnerImageManager;

    /**
     * Held so that toDefaultSettings can clear cached network responses together with the other
     * stores.
     */
    private NetworkCache<String, Serializable> networkCache;

    public SettingsManagerImpl() {
        this.networkCache = NetworkCacheImpl.getInstance();
    }

    @Override
    public void resetLoyaltyCard(CardType cardType) {
        memberManager.removeLoyaltyCard(cardType);
    }

    /**
     * getAboutAppie
     *
     * Fetch the content for the About AH app page from the backend.
     *
     * @return The parsed document, or null if it could not be fetched or parsed
     */
    @Override
    public CMSDocument getAboutAppie() {
        CMSDocument cmsDocument;
        UrlParameters urlParameters = new UrlParameters();
        // The fixed sitetarget value selects which CMS page is returned; fetching a different page
        // needs a different value here.
        urlParameters.add("sitetarget", "android/overappie2.2.3");
        ConnectionGetTask task = new ConnectionGetTask(ConnectionTaskAction.SITE_TARGET, urlParameters);
        Response response = connectionManager.performTask(task);
        // Null is returned when there is no response, the response is not successful, or parsing
        // throws; no exception reaches the caller.
        if (response != null && response.isSuccessful()) {
            try {
                CMSSiteTargetXmlParser cmsXmlParser = new CMSSiteTargetXmlParser();
                cmsDocument = cmsXmlParser.parseResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                cmsDocument = null;
            }
        } else {
            cmsDocument = null;
        }
        return cmsDocument;
    }

    /**
     * toDefaultSettings
     *
     * Reset initial settings
     *
     * @return void
     */
    @Override
    public void toDefaultSettings() {
        // Reset the bonus card
        resetLoyaltyCard(CardType.BONUS_CARD);

        // Reset counting settings
        appiePreferences.setCountNotes(false);
        // Both counting options are reset to false before the other stores are emptied.
        appiePreferences.setCountShoppingListItemsIndividually(false);

        // Clear login credentials
        appiePreferences.setTwitterCredentials(AppiePreferences.DEFAULT_PREF_TWITTER_USER_NAME_VALUE, AppiePreferences.DEFAULT_PREF_TWITTER_PASSWORD_VALUE);
        appiePreferences.setFacebookCredentials(AppiePreferences.DEFAULT_PREF_FACEBOOK_OAUTH, (long) -1);
        appiePreferences.setHyvesCredentials(AppiePreferences.DEFAULT_PREF_HYVES_USER_NAME_VALUE, AppiePreferences.DEFAULT_PREF_HYVES_PASSWORD_VALUE);

        //Clear images
        imageManager.clearCache();
        // Cleared separately because spinner images live in their own ImageManagerImpl instance.
        spinnerImageManager.clearCache();

        // Clear cached items and autosuggestions
        networkCache.clearCache();
        // Cached responses and the shared suggestion list are dropped so that no data from before
        // the reset is served.
        autosuggestManager.destroyCommonSuggestionList();

	    // Clear shoppinglist
	    shoppingListManager.clearShoppingList();

	    // Clear recipes
	    mRecipesManager.clearRecipes();
	    // Runs after the shopping list is cleared; each deletion still reads the shopping list to
	    // detach lines belonging to the recipe.
	    mOwnRecipeManager.deleteAllOwnRecipes();

        // Clear poll history
        pollManager.removePollHistory();

        // Clear favorite stores
        favoriteStoreDao.removeFavoriteStores();

        //Clear eastereggs already heard
        easterEggSoundsDao.clearPlayedSounds();


        // Runs last, after the explicit preference writes above and after every other store has
        // been emptied.
        appiePreferences.clearPreferences();
    }
}
