/*
 * Posts messages to a Facebook feed in the background and builds the JSON attachment that
 * describes a recipe. postFacebook allows one post at a time through the facebookTask field; a
 * call made while a post is running gets an error notification at once. Each post builds a
 * Facebook client from the token and expiry stored in AppiePreferences, and resets those
 * credentials when the response carries error code 190. The outcome reaches listeners through
 * NotificationCenter as a sent or error notification carrying the message.
 */
package com.eldevex.albertheijn.data.manager.impl;

import android.content.Context;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.settings.FacebookCredentials;
import com.eldevex.albertheijn.data.manager.FacebookManager;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.recipe.RecipeHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class FacebookManagerImpl implements FacebookManager
{
    @Inject
    private AppiePreferences appiePrefs;
    
    /**
     * Replaced on every post by a freshly built client.
     */
    private Facebook facebook;
    
    /**
     * Non-null only while a post is running; postFacebook is synchronized, so the null check and
     * the assignment happen together.
     */
    private AsyncTask<Boolean> facebookTask = null;
    
    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.data.manager.FacebookManager#postFacebook(java.lang.String, java.lang.String)
     */
    @Override
    public synchronized void postFacebook(final String message, final String object)
    { 
        if (this.facebookTask == null)
        {
        	facebookTask = new AsyncTask<Boolean>()
        	{        		
        		public Boolean doInBackground()
        		{
        			boolean result = false;
        				
        			//Message to send in the feed
        			Bundle params = new Bundle();
        			// The API method name travels in the parameters, alongside the URL-encoded
        			// message and the attachment JSON.
        			params.putString("method", "stream.publish");
        			
        			try
        			{
        				params.putString("message", URLEncoder.encode(message, "UTF-8"));
        			}
        			catch (UnsupportedEncodingException e1)
        			{
        				e1.printStackTrace();
        			}
        			
        			//the object to attach to the feed for a recipe
        			params.putString("attachment", object);
        			
        			facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
            		
            		FacebookCredentials fb = appiePrefs.getFacebookCredentials();
            		facebook.setAccessToken(fb.getToken());
            		facebook.setAccessExpires(fb.getExpire());
        			
        			try
        			{
        				String response = facebook.request(null, params, "POST");
        				JSONObject jsonResponse = new JSONObject(response);
        				
        				// Error code 190 is treated as an invalid token: the stored credentials
        				// and the client's token go back to the default value with expiry -1.
        				if (jsonResponse.has("error_code") && jsonResponse.getInt("error_code") == 190)
        				{
        					//invalid token: reset the stored credentials on the client side
        					appiePrefs.setFacebookCredentials(AppiePreferences.DEFAULT_PREF_FACEBOOK_OAUTH, -1);
        					facebook.setAccessToken(AppiePreferences.DEFAULT_PREF_FACEBOOK_OAUTH);
        					facebook.setAccessExpires(-1);
        				}   					
        			}
        			catch (MalformedURLException e)
        			{
        				Log.e("FacebookManager -> postFacebook: MalformedURLException " + e.getMessage());
        			}
        			catch (IOException e)
        			{
        				Log.e("FacebookManager -> postFacebook: IOException " + e.getMessage());
        			}
        			catch (JSONException e)
        			{
        				Log.i("FacebookManager -> postFacebook: JSONException " + e.getMessage());
        				result = true;
        			}
        			finally
        			{
        				// Cleared in finally, so a post that throws still frees the slot; this
        				// runs before taskComplete receives the result, so a new post can start
        				// before this post's notification goes out.
        				facebookTask = null;
        			}
        			return result;
        		}
        		
        		public void taskComplete(Boolean result)
        		{
        			boolean flag = result;

        			if (flag)
        			{
        				NotificationCenter.defaultCenter().postFacebookSentNotification(FacebookManagerImpl.this, message);
        			}
        			else
        			{
        				NotificationCenter.defaultCenter().postFacebookErrorNotification(FacebookManagerImpl.this, message);
        			}
        		}
        	};
        	facebookTask.execute();
        }
        else
        {
        	// A second post made while one is running is dropped and reported as an error for that
        	// message.
        	Log.d("Already posting so this message could not be send");
        	NotificationCenter.defaultCenter().postFacebookErrorNotification(FacebookManagerImpl.this, message);
        }
    }
    
	/* (non-Javadoc)
	 * @see com.eldevex.albertheijn.data.manager.FacebookManager#getPostObjectFromRecipe(com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe, android.content.Context)
	 */
	@Override
	public String getPostObjectFromRecipe(DetailedRecipe recipe, Context c)
	{
		// The attachment JSON is assembled as text; the title is URL-encoded and the other values
		// are inserted unchanged.
		StringBuilder recipeJSON = new StringBuilder();
		try
		{
			recipeJSON.append("{\"name\":\"" + URLEncoder.encode(recipe.getTitle(), "UTF-8") + "\",");
			recipeJSON.append("\"href\":\"http://www.grocer.example/recepten/recept?id=" + recipe.getRecipeID() + "\",");
			recipeJSON.append("\"media\":[{\"type\":\"image\",");
			recipeJSON.append("\"src\":\"" + recipe.getMediumImage().getURL() + "\",");
			recipeJSON.append("\"href\":\"http://www.grocer.example/recepten/recept?id=" + recipe.getRecipeID() + "\"}],");
			recipeJSON.append("\"properties\":{");
			// The cuisine, type and technique entries appear only when non-null, and each ends
			// with a comma because servings and time always follow; the time entry comes last with
			// no comma, so the properties object closes correctly.
			if(recipe.getCuisine() != null)
			{
				recipeJSON.append("\"" + c.getResources().getString(R.string.cuisine) + "\":\"" + recipe.getCuisine() + "\",");
			}
			if(recipe.getType() != null)
			{
				recipeJSON.append("\"" + c.getResources().getString(R.string.type) + "\":\"" + recipe.getType() + "\",");
			}
			if(recipe.getCookingTechnique() != null)
			{
				recipeJSON.append("\"" + c.getResources().getString(R.string.technique) + "\":\"" + recipe.getCookingTechnique() + "\",");
			}
			recipeJSON.append("\"" + c.getResources().getString(R.string.number_of_servings) + "\":\"" + recipe.getNumberOfServings() + "\",");
			// Total time is cooking plus pre-preparation plus wait time, for example 20 + 10 + 5 =
			// 35, formatted by RecipeHelper.getAdaptedRecipeTime.
			recipeJSON.append("\"" + c.getResources().getString(R.string.cooking_time_extended) + "\":\"" + RecipeHelper.getAdaptedRecipeTime((recipe.getCookingTime()+recipe.getPrePreparationTime()+recipe.getWaitTime()), c) + "\"");
			recipeJSON.append("}}");
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// does, the text built so far is returned.
			e.printStackTrace();
		}
		return recipeJSON.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.eldevex.albertheijn.data.manager.FacebookManager#getPostObjectFromGrappie(java.lang.String, android.content.Context)
	 */
	@Override
	public String getPostObjectFromGrappie(String grappieKeyword, Context c)
	{
		String s = "{\"name\":\"" + grappieKeyword + "\",";
		
		return s;
	}
}
