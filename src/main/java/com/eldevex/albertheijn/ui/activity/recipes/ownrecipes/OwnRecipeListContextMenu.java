/*
 * Shows a six-row action menu for one own recipe under a header with its image and title, and
 * returns the chosen action to the caller. The row position becomes the result code, matching
 * RESULT_DETAIL to RESULT_DELETE (0 to 5), and the recipe id goes back in the OWN_RECIPE_ID extra.
 * Leaving without a choice returns RESULT_NONE, set in onCreate. The header image is found by
 * turning the stored content URI into a file path through the media store, decoded, then scaled to
 * 40x40, with a placeholder when any step yields nothing.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class OwnRecipeListContextMenu extends AbstractBaseListActivity {
    
	public static final String OWN_RECIPE_ID = "OWN_RECIPE_ID";
    /**
     * These values equal the row positions in the adapter's switch, so rows and constants must
     * stay in the same order.
     */
    public static final int RESULT_DETAIL=0;
    public static final int RESULT_ADD_TO_LIST=1;
    public static final int RESULT_EMAIL=2;
    public static final int RESULT_EDIT=3;
    public static final int RESULT_COOKVIEW=4;
    public static final int RESULT_DELETE=5;
    public static final int RESULT_NONE=-1;
    @InjectView(R.id.header)
    private View header;
    @InjectExtra(optional=false, value="OWN_RECIPE_ID")
    private int recipeId;
    @Inject private OwnRecipeManager ownRecipeManager;
    private OwnRecipe recipe;
    private final int mPlaceHolderResource;

    public OwnRecipeListContextMenu() {
        super();
        mPlaceHolderResource = R.drawable.placeholder_recipe_medium;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appie_context_menu);
        // Default result, so pressing back without choosing returns RESULT_NONE.
        setResult(RESULT_NONE);
        setHeader();
        setListAdapter(new OwnRecipeListContextMenuAdapter());
    }

    protected void setHeader() {
    	// The code below reads the recipe's image and title without a null check, so the id must
    	// refer to a stored recipe.
    	recipe = ownRecipeManager.getOwnRecipe(recipeId);
    	Bitmap icon = null;
    	
        UpdateableImageView imageView = (UpdateableImageView) header.findViewById(R.id.header_icon);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lparams);    	
		imageView.setPadding(7, 0, 7, 0);
		try {
	        // The image URL is read as a content URI and queried for the media store DATA column
	        // to get a file path.
	        if(recipe.getImage().getURL() != null) {
	        	String[] filePathColumn = {MediaStore.Images.Media.DATA};
	        	 
				Cursor cursor = this.getContentResolver().query(Uri.parse(recipe.getImage().getURL()),filePathColumn, null, null, null);
				String filePath = null;
				// A null cursor or an empty result leaves filePath null, which leads to the
				// placeholder below.
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							filePath = cursor.getString(columnIndex);
						}
					} finally {
						// Closed in finally so the cursor is released even when reading the column
						// throws.
						cursor.close();
					}
				}
	 			
	        	icon = filePath != null ? BitmapFactory.decodeFile(filePath) : null;
	        	if (icon == null) {
	        		icon = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.placeholder_recipe_medium);
	        	}
	        } else {
	            icon = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.placeholder_recipe_medium);
	        }
         	// Scales to a 40x40 icon. If decoding the stored image fails, the placeholder is
         	// scaled instead.
         	icon = Bitmap.createScaledBitmap(icon, 40, 40, false);
	    	imageView.setImageBitmap(icon);
		} catch(OutOfMemoryError e) {
			Log.e("OwnRecipeListContextActivity outOfMemory" + e.getMessage());
			e.printStackTrace();
			System.gc();
			System.runFinalization();
		}
        String text = recipe.getTitle();
     	TextView textView = (TextView) header.findViewById(R.id.title);
     	textView.setText(text);	    	
    }
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent data = new Intent();
		data.putExtra(OWN_RECIPE_ID, recipeId);
		// Tapping the fourth row returns 3, which is RESULT_EDIT, along with the recipe id.
		setResult(position, data);
		finish();
	}
		
    private class OwnRecipeListContextMenuAdapter extends BaseAdapter {
        public OwnRecipeListContextMenuAdapter() {
            super();
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is enabled, so each one draws in the enabled color.
            return true;
        }

        @Override
        public int getCount() {
            // Six rows, one for each RESULT_* value from 0 to 5.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            // Rows have no data objects; getView picks each label from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int resourceId = 0;
            View view = null;
            String text = null;

            resourceId = R.layout.appie_context_menu_list_row;
            // A new row is inflated on every call.
            view = getLayoutInflater().inflate(resourceId, null);

            TextView textView = (TextView) view.findViewById(R.id.TextView01);

            int textEnabledColor = getResources().getColor(R.color.black);
            int textDisabledColor = getResources().getColor(R.color.AH_background_grey);
            boolean buttonEnabled = isEnabled(position);

            // Labels follow the RESULT_* order: view, add to list, email, edit, cook view, delete.
            switch (position) {
                case 0: {
                	text = getResources().getString(R.string.ownrecipescontext_view);
                    break;
                }
                case 1: {
                	text = getResources().getString(R.string.ownrecipescontext_addlist);
                    break;
                }
                case 2: {
                	text = getResources().getString(R.string.ownrecipescontext_email);
                    break;
                }
                case 3: {
                	text = getResources().getString(R.string.ownrecipescontext_edit);
                    break;
                }
                case 4: {
                	text = getResources().getString(R.string.ownrecipescontext_cookview);
                    break;
                }
                case 5: {
                	text = getResources().getString(R.string.ownrecipescontext_delete);
                    break;
                }
            }

            textView.setText(text);

            textView.setTextColor(buttonEnabled ? textEnabledColor : textDisabledColor);
            return view;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means this screen shows no options menu.
        return false;
    }

	@Override
	protected String googleAnalyticsName() {
		return "own_recipe_list_context_menu";
	}
}
