package com.eldevex.albertheijn.util;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.MainActivity;

/**
 * Menu helper to reduce code duplication, every controller with a menu can handle functionality within this class.
 * The returned value indicates if the MenuHelper handled the actions.
 */
public class MenuHelper
{


	
	/**
	 * Should be called from every controller which has a menu using onCreateOptionsMenu
	 * @param menuXML The menuXML resource
	 * @param rootMenu The menu to inflate into
	 * @param context The current activity
	 * @return boolean
	 */
	public static boolean handleOnCreateOptionsMenu(int menuXML, Menu rootMenu, Activity context)
	{
		MenuInflater menuInflater = new MenuInflater(context);
		menuInflater.inflate(menuXML, rootMenu);

		return true;
	}
	
	/**
	 * Should be called from every controller which has a menu with a possibility to click on an item
	 * @param item The clicked item in the application
	 * @param context The current activity
	 * @return boolean
	 */
	public static boolean handleOnMenuItemSelected(MenuItem item, Activity context)
	{
		Class<?> controllerToLaunch = null;
		switch (item.getItemId())
		{
			// Only the home item starts an activity, and its item id serves as the request code.
			case (R.id.home):
				controllerToLaunch = MainActivity.class;
				break;
		}

		if (controllerToLaunch != null)
		{
			context.startActivityForResult(new Intent(context, controllerToLaunch), item.getItemId());
		}

		// Always false, even after starting an activity, so the caller's own handling still runs.
		return false;
	}
}
