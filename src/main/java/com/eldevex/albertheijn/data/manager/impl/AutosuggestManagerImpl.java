package com.eldevex.albertheijn.data.manager.impl;

import android.database.Cursor;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.AutosuggestDao;
import com.eldevex.albertheijn.data.manager.AutosuggestManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.common.AutoSuggestXmlParser;
import com.eldevex.albertheijn.xml.result.AutoSuggestResult;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class AutosuggestManagerImpl implements AutosuggestManager
{
	@Inject
	private AppiePreferences preferences;
	@Inject
	private AutosuggestDao myDao;
	@Inject
	private ConnectionManager connectionManager;

	@Override
	public boolean destroyCommonSuggestionList()
	{
		// Clearing the checksum makes the next validity check download the full list again.
		preferences.setCommonAutosuggestChecksum(null);
		
		return myDao.removeAllCommonSuggestions();
	}

	@Override
	public List<String> getCommonSuggestions(String searchText, int maxResults)
	{
		List<String> resultList = new ArrayList<String>();
		
		if ((searchText != null) && (searchText.length() > 0))
		{
			myDao.open();
			Cursor c = myDao.fetchCommonSuggestionsLike(searchText, maxResults);
			
			if (c != null)
			{
				int count = 0;
				// Hard cap of 1000 rows read from the cursor, whatever maxResults asked for.
				int iKillInfinite = 1000;
				
				while (c.moveToNext())
				{
					if (iKillInfinite <= count)
					{
						break;
					}
					
					// Only the first column of each row is read as the suggestion text.
					String suggestion = c.getString(0);
					resultList.add(suggestion);
					
					count++;
				}
				
				c.close();
			}
			
			myDao.close();
		}
		
		return resultList;
	}

	/**
	 * Check if current suggested words list is still valid
	 * by comparing the current checksum with the one saved in preferences.
	 * 
	 * If invalid, get the new words list from webservice and save in db.
	 * 
	 * @return true if the old list is still valid or a new list was requested and saved in database, false otherwise
	 */
	@Override
	public boolean isCommonSuggestionListValid()
	{
		boolean success = false;
		
		// Get the old checksum
		String checksum = preferences.getCommonAutosuggestChecksum();
		Log.d("Old checksum:" + checksum);
		
		// Setup parameters
		ConnectionTaskActionParameters actionParams = new ConnectionTaskActionParameters();
		actionParams.put("autoCompleteType", "ALGEMEEN");
		
		// With no stored checksum no URL parameters are sent at all.
		UrlParameters params = null;
		
		// Add the old checksum to parameters if it's not null
		if (checksum != null)
		{
			params = new UrlParameters();
			params.add("checksum", checksum);
		}
		
		// Get the new list
		ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.MY_LIST_AUTOSUGGEST, actionParams, params);
		Response response = connectionManager.performTask(task);
		
		if (response != null && response.isSuccessful()) 
		{
			try
			{
				 // Parse XML
			    AutoSuggestXmlParser parser = new AutoSuggestXmlParser();
			    AutoSuggestResult result = parser.parseResponse(response);
			    
			    // Compare checksums to check if old list is still valid
			    String newChecksum = result.getChecksum();
			    
			    // A null old checksum never matches, so a first run or a cleared checksum always
			    // rewrites the list.
			    if ((checksum != null) && (checksum.equals(newChecksum)))
			    {
			    	// Current checksum is valid
			    	Log.d("Old list is still valid");
			    	success = true;
			    }
			    else
			    {
			    	Log.d("Updating common suggestions...");
				    // Any parse or store failure leaves success false; the stored checksum then
				    // stays as it was.
				    success = addCommonSuggestions(result.getSuggestions(), newChecksum, true);
			    }
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return success;
	}
	
	/**
	 * The checksum is saved only after the insert succeeds, so a failed insert forces a retry next
	 * time.
	 */
	private boolean addCommonSuggestions(List<String> suggestions, String checksum, boolean removeOld)
	{
		if (removeOld)
		{
			// Remove current list
			myDao.removeAllCommonSuggestions();
		}
		
		// Add new list
		boolean success = myDao.addCommonSuggestions(suggestions);
		
		// Overwrite checksum
		if (success)
		{
			preferences.setCommonAutosuggestChecksum(checksum);
		}
		
		return success;
	}
	
	@Override
	public boolean requestCommonSuggestionList()
	{
		boolean success = false;
		
		// Clearing the checksum first forces a download even when the server list has not changed.
		preferences.setCommonAutosuggestChecksum(null);
		success = isCommonSuggestionListValid();
		
		return success;
	}
}
