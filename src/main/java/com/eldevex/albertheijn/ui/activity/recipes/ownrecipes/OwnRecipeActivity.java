/*
 * Shows one personal recipe, chosen by the id passed as a required intent extra, and loads it
 * through OwnRecipeManager on every onResume, so changes made on the edit screen appear on return.
 * If the recipe can no longer be found, the activity finishes. The ingredients and preparation
 * rows open their own screens, and the options menu adds all ingredients to the shopping list,
 * e-mails the recipe as HTML, edits it, deletes it after a confirmation, or opens the cooking
 * view. The recipe field loaded on resume is the state that every action reads.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.items.OwnRecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * The activity to show one personal recipe
 */
public class OwnRecipeActivity extends AbstractBaseActivity {
	/** Key for the own recipe id passed in the intent */
	public static final String OWN_RECIPE_ID = "OWN_RECIPE_ID";
	/**
	 * Request code for the edit screen; the edited values appear because onResume reloads the
	 * recipe, not because of a result.
	 */
	private static final int REQUEST_EDIT = 42;
	
	@Inject
	private OwnRecipeManager ownRecipeManager;
	
	@Inject
	private ShoppingListManager shoppingListManager;

	@InjectView(R.id.bannerView)
	private ImageView bannerView;
	
	@InjectView(R.id.image)
	private ImageView imageView;
	
	@InjectView(R.id.title)
	private TextView titleView;
	
	@InjectView(R.id.ingredients)
	private TextView ingredientsView;
	
	@InjectView(R.id.preparation)
	private TextView preparationView;
	
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
	
	@InjectView(R.id.ingredientsrow)
	private TableRow ingredientsRow;
	
	@InjectView(R.id.preparationrow)
	private TableRow preparationRow;
	
	@InjectView(R.id.add_to_mylist_button)
	private Button addToListButton;
	
	/**
	 * Required extra, so the activity cannot start without a recipe id; it is the only key used to
	 * load and pass on the recipe.
	 */
	@InjectExtra(value = OWN_RECIPE_ID, optional = false)
	private int recipeId;
	/**
	 * Null until the first onResume, and replaced by a fresh load on each resume.
	 */
	OwnRecipe recipe;
	
	/**
	 * Counts "add all" taps for this activity instance only; a new instance starts again at zero.
	 */
	private int numTimesAddedToList;
	
	private Toaster toast = new Toaster(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// A window feature has to be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// The injected views are filled once the content view is set, so the view calls below must
		// come after this line.
		setContentView(R.layout.own_recipe);  

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getResources().getString(R.string.ownrecipetitle));
		
		ingredientsRow.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)  {
				ingredientsRowClicked();
			}
		});
		
		preparationRow.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)  {
				preparationRowClicked();
			}
		});
		
		addToListButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)  {
				addAll();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate picks up edits made in OwnRecipeEditActivity when
		// the user comes back.
		initWithRecipeValues();
	}

	private void initWithRecipeValues() {
		recipe = ownRecipeManager.getOwnRecipe(recipeId);

		if (recipe != null) {
			titleView.setText(recipe.getTitle());
			
			String tmpStr = recipe.getIngredientsSummary();
			// An empty summary leaves whatever text the layout defines in place.
			if(tmpStr.length() > 0){
				ingredientsView.setText(tmpStr);
			}
			
			tmpStr = recipe.getPreparation();
			// A null preparation likewise keeps the layout's default text.
			if(tmpStr != null){
				preparationView.setText(tmpStr);
			}
			
            // Needed for showImage(url)
			ImageInfo info = recipe.getImage();
			// The stored image is a content URI; without one, no image is shown and the banner
			// keeps its layout visibility.
			if (info != null && info.getURL() != null) {
				showImage(info.getURL());
			}
		} else {
			// If the recipe is not found, close this activity
			finish();
		}
	}

	private void showImage(String imageUri) {
		// Following lines are needed to get the path for the image URI
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		String filePath = null;
		// Asks the content resolver for the DATA column to turn the content URI into a file path;
		// if the cursor has no rows, filePath stays null and nothing is decoded.
		Cursor cursor = getContentResolver().query(Uri.parse(imageUri), filePathColumn, null, null, null);
		if(cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			filePath = cursor.getString(columnIndex);
		}
		if(filePath != null) {
			try {
				// The file is decoded at full size; an OutOfMemoryError is caught so the screen
				// still opens, just without the image and banner.
				Bitmap image = BitmapFactory.decodeFile(filePath);
				if (image != null) {
					imageView.setImageBitmap(image);
					bannerView.setVisibility(View.VISIBLE);
				}
			} catch(OutOfMemoryError e) {
				Log.e("OwnRecipeActivity outOfMemory" + e.getMessage());
				e.printStackTrace();
				// Call the gc
				System.gc();
				System.runFinalization();
			}
		}
		// Closed after both the success and failure paths.
		cursor.close();
	}

	/**
	 * Action on click
	 */
	private void ingredientsRowClicked() {
		Intent intent = new Intent(getBaseContext(), OwnRecipeIngredientsActivity.class);
		intent.putExtra(OwnRecipeActivity.OWN_RECIPE_ID, recipeId);
		startActivity(intent);
	}
	
	/**
	 * Action on click
	 */
	private void preparationRowClicked() {
		Intent intent = new Intent(getBaseContext(), OwnRecipePreparationActivity.class);
		intent.putExtra(OwnRecipeActivity.OWN_RECIPE_ID, recipeId);
		startActivity(intent);
	}

	/**
	 * On click on menu
	 */
	@Override
	public boolean onMenuItemSelected(int feature, MenuItem item) {

		switch (item.getItemId()) {
		case R.id.item01:
			// The menu item id doubles as the request code for MainActivity.
			startActivityForResult(new Intent(getBaseContext(), MainActivity.class), item.getItemId());
			break;
		case R.id.item02:
			addAll();
			break;
		case R.id.item05:
			email();
			break;
		case R.id.item03:
			edit();
			break;
		case R.id.item04:
			delete();
			break;
		case R.id.item06:
			cookingPosition();
			break;
		}
		// True is returned for every item, including ids not handled above.
		return true;
	}
	
    @Override 
    public boolean onCreateOptionsMenu(Menu menu) { 
    MenuInflater inflater = new MenuInflater(this); 
    inflater.inflate(R.menu.own_recipe_menu, menu); 
    return true; 
    }
	
	private void addAll(){
		toast.showToast(recipe.getTitle(), getResources().getString(R.string.recipe_toast_ingredients));
		
		List<OwnRecipeIngredient> ingredients = recipe.getIngredients();
		List<ShoppingListItem> items = new ArrayList<ShoppingListItem>();
		for (OwnRecipeIngredient ingredient : ingredients) {
			// Each ingredient is wrapped as a shopping list item in recipe order and the whole
			// list is handed over in one call.
			items.add(new OwnRecipeIngredientSLI(ingredient));
		}
		shoppingListManager.addShoppingListItems(items);
		
		// After the second tap, for example, the button reads the add_all_to_list text followed by
		// " (2)".
		numTimesAddedToList ++;
		addToListButton.setText(getResources().getString(R.string.add_all_to_list)+ " ("+numTimesAddedToList+")");
	}

    private void edit() {
    	Intent intent = new Intent(getBaseContext(), OwnRecipeEditActivity.class);
		intent.putExtra(OwnRecipeActivity.OWN_RECIPE_ID, recipe.getId());
		startActivityForResult(intent, REQUEST_EDIT);
    }

    private void delete() {
    	// A final local lets the listener delete the recipe that was shown when the dialog opened,
    	// even if the field is reloaded meanwhile.
    	final OwnRecipe theRecipe = recipe;
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.own_recipe_delete_confirmation1))
				.setMessage(getResources().getString(R.string.own_recipe_delete_confirmation2))
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						ownRecipeManager.deleteOwnRecipe(theRecipe);
						// Closing right after deletion keeps the screen from showing a removed
						// recipe.
						finish();
					} 
				})
				.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						// do nothing
					} 
				})
				.show();
    }
    
    /**
     * Start e-mail part to mail the recipe
     * To be sent as text, with no attachments
     */
    private void email(){
		if(recipe != null) {
			// Without a connection the user gets an alert instead of the mail chooser.
			if (ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/html");
				i.putExtra(Intent.EXTRA_SUBJECT, recipe.getTitle());
				// Html.fromHtml converts the built markup into a Spanned, so EXTRA_TEXT carries
				// formatted text rather than raw tags.
				Spanned spanned = Html.fromHtml(composeOwnRecipeEmail(recipe));
				i.putExtra(Intent.EXTRA_TEXT, spanned);
				startActivity(Intent.createChooser(i, getResources().getString(R.string.send_by_email_title)));
			} else {
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.no_connection_error_title_email))
					.setMessage(getResources().getString(R.string.no_connection_error_text))
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// do nothing
						}
					}).show();
			}
		} else {
			Log.d("Recipe is not loaded yet. So we cannot e-mail this recipe");
		}
    }
    
	private void cookingPosition() {
		if(recipe != null) {
			final Intent intent = new Intent(getBaseContext(), OwnRecipeCookviewActivity.class);
			intent.putExtra(OwnRecipeActivity.OWN_RECIPE_ID, recipe.getId());
			startActivity(intent);
		} else {
			Log.d("Recipe is not loaded yet. So we cannot show cooking position for this recipe");
		}
	}

    /**
     * Builds the mail body in this order: header paragraph, recipe title as h3, a bold ingredients
     * heading, one ingredient description per line, then a bold preparation heading and its text.
     */
    private String composeOwnRecipeEmail(OwnRecipe ownRecipe) {
        StringBuilder sb = new StringBuilder();
        // The whole body is in a big html
        // Surrounded by: <html><head><title></title></head><body>...</body></html>
        sb.append("<html><head><title></title></head><body>");
        
        // The header message
        sb.append("<p>").append(getResources().getString(R.string.own_recipe_email_header)).append("</p>");
        
        // The recipe title
        sb.append("<h3>").append(ownRecipe.getTitle()).append("</h3>");
        
        // The ingredients
        sb.append("<p><b>").append(getResources().getString(R.string.detailed_recipe_ingredients)).append("</b></p>");
        sb.append("<p>");
        List<OwnRecipeIngredient> ingredients = ownRecipe.getIngredients();
        for(OwnRecipeIngredient ing : ingredients) {
        	// Every description is followed by a break, so two ingredients give "a<br/>b<br/>".
        	sb.append(ing.getDescription()).append("<br/>");
        }
        sb.append("</p>");
        // The preparations
        sb.append("<p><b>")
                .append(getResources().getString(R.string.recipe_email_preparation))
                .append("</b></p><p>")
                .append((ownRecipe.getPreparation() != null) ? ownRecipe.getPreparation() : "")
                .append("<br/><br/>");
        
        // Closing the html body
        sb.append("</body></html>");
        
        return sb.toString();
    }

    @Override
    protected String googleAnalyticsName(){
            // Screen name returned to the base activity's analytics hook.
            return "own_recipe";
    }
}
