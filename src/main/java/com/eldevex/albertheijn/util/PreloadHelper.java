/*
 * Warms up data once a member exists. It runs one background task that may clear the network
 * cache, then asks the spinner, suggestion, recipe and product managers for their data in a fixed
 * order. Each return value is ignored, and nothing happens on completion.
 */
package com.eldevex.albertheijn.util;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.manager.AutosuggestManager;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.data.manager.SpinnerManager;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;

import java.io.Serializable;

@Singleton
public class PreloadHelper
{
    private NetworkCache<String, Serializable> networkCache;
    @Inject private AppiePreferences prefs;
    @Inject
    private MemberManager memberManager;
    @Inject
    private SpinnerManager spinnerManager;
    @Inject private AutosuggestManager suggestManager;
    @Inject private RecipeManager recipeManager;
    @Inject private ProductsManager productManager;

    public PreloadHelper()
	{
        // The cache comes from NetworkCacheImpl's shared instance rather than from injection, and
        // is fetched when the helper is constructed.
        networkCache = NetworkCacheImpl.getInstance();
	}
	
	public void startPreloading()
	{
		// Preloading only starts with an active member; otherwise an error is logged and nothing
		// is fetched.
		if(memberManager.hasActiveMember())
		{
			// Start preloading object in background that are needed for several other calls
			new AsyncTask<Void>()
			{
				@Override
				public Void doInBackground()
				{
					Log.d("Start preloading");

                    // 1. Clear the network cache.
                    if(prefs.isFirstTimeRecipeSpinner_1_6_2_OrHigher() || prefs.getFirstTimeStartupAfterInstall()){
                        // The cache is cleared only when either preference flag reports a first
                        // start, before the fetches below, so they do not use older cached
                        // entries.
                        networkCache.clearCache();
                    }

                    // 2. Retrieve the spinner rows.
                    spinnerManager.getSpinnerRows();

                    // 3. Check the common suggestions.
                    suggestManager.isCommonSuggestionListValid();

                    // 4. Retrieve the Oblavik recipe selection.
                    recipeManager.getOblavikRecipeSelection();

                    // 5. Retrieve the bonus promotions.
                    productManager.getBonusPromotions();
					
					return null;
				}
				
				@Override
				public void taskComplete(Void params)
				{
					
				}
			}.execute();
		}
		else
			Log.e("Should never get here because preloading is only possible if we have a valid member");
	}
}
