/*
 * Shows one user-made recipe in a three-tab cooking view with ingredients, preparation and photo
 * tabs. onCreate inflates the tab host layout, loads the recipe through OwnRecipeManager using the
 * id from the intent extra, and closes the activity when no recipe comes back. init then fills in
 * the title, the preparation text, the ingredient list and the image. The image starts as a cached
 * placeholder and is swapped only when showImage turns the stored content URI into a decodable
 * file. A welcome toast appears when the preference reports a first visit.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseTabActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.AbstractListAdapter;
import com.eldevex.albertheijn.ui.component.tab.AppieTab;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.recipe.RecipePreparationUtil;

import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class OwnRecipeCookviewActivity extends AbstractBaseTabActivity {
	@InjectView(R.id.cookview_image)
	private UpdateableImageView imageView;
	@Inject
    private AppiePreferences appiePreferences;

    @InjectView(R.id.close_button)
    private Button closeButton;

    @InjectView (R.id.pre_prep_title)
    private TextView prePrepTitle;
    @InjectView (R.id.pre_prep_description)
    private TextView prePrepDescription;
    @InjectView (R.id.prep_title)
    private TextView prepTitle;
    @InjectView (R.id.prep_description)
    private TextView prepDescription;
    @InjectView (R.id.post_prep_title)
    private TextView postPrepTitle;
    @InjectView (R.id.post_prep_description)
    private TextView postPrepDescription;

    @InjectView (R.id.recipe_title)
    private TextView recipeTitle;
    /**
     * Filled from the OWN_RECIPE_ID extra; being optional, it keeps the int default when the extra
     * is absent.
     */
    @InjectExtra(optional=true, value="OWN_RECIPE_ID")
	private int recipeId;
    @InjectView (R.id.cookview_list)
	private ListView listView;
    @InjectView (R.id.bannerView)
    private ImageView bannerView;
    /**
     * Same object as the inflated root view, so tabs are added straight to the content view.
     */
    private AppieTabHost mTabHost;
    /**
     * Tags are only identifiers; the order of the addTab calls in onCreate, not these values,
     * decides the tab positions.
     */
    private static final String TAB_PHOTO = "2";
    private static final String TAB_INGREDIENTS = "0";
    private static final String TAB_PREPARATION = "1";
    @Inject
    private OwnRecipeManager ownRecipeManager;
    private OwnRecipe ownRecipe;
    /**
     * Decoded once by getPlaceholder and reused for the lifetime of the activity.
     */
    private Bitmap mPlaceHolder;
    private final int mPlaceHolderResource = R.drawable.placeholder_recipe_large;
    private OwnRecipeIngredientsListAdapter mListAdapter;
    private Toaster toaster;

    /**
     * Built in the constructor, so it holds the activity before onCreate has run.
     */
    public OwnRecipeCookviewActivity() {
        toaster = new Toaster(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.recipe_cookview, null);
        setContentView(view);
        // The layout's root element must be an AppieTabHost, or this cast throws
        // ClassCastException.
        mTabHost = (AppieTabHost) view;

        /* Get Recipe による情報 */
        if(recipeId != -1){
            // A null result means no stored recipe has this id, which leads to the finish branch
            // below.
            ownRecipe = ownRecipeManager.getOwnRecipe(recipeId);
            if(ownRecipe != null){

                final AppieTab ingredient = new AppieTab(this, R.string.cookview_tab_ingredients,
                    R.drawable.segmented_tab_left);
                final AppieTab preparation = new AppieTab(this, R.string.cookview_tab_preparation,
                    R.drawable.segmented_tab_middle);
                final AppieTab photo = new AppieTab(this, R.string.cookview_tab_photo, R.drawable.segmented_tab_right);
                // Tabs take positions 0, 1 and 2 in the order they are added here: ingredients,
                // preparation, photo.
                mTabHost.addTab(mTabHost.newTabSpec(TAB_INGREDIENTS)
                    .setIndicator(ingredient)
                    .setContent(R.id.recipe_cook_ingredients));
                mTabHost.addTab(mTabHost.newTabSpec(TAB_PREPARATION)
                    .setIndicator(preparation)
                    .setContent(R.id.recipe_cook_preparation));
                mTabHost.addTab(mTabHost.newTabSpec(TAB_PHOTO)
                    .setIndicator(photo)
                    .setContent(R.id.recipe_cook_photo));

                // Index 1 is the preparation tab, the second one added, so the view opens on the
                // cooking steps.
                mTabHost.setCurrentTab(1);
                init(ownRecipe);
            }
            else{
                Log.e("Cannot start cookview activity beacuse ownRecipe = null");
                finish();
            }
        }
        else{
            Log.e("Cannot start cookview activity beacuse recipeId = null");
            finish();
        }

        // Wired up even on the finish paths, because finish only schedules the close and onCreate
        // keeps running.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        if(appiePreferences.isFirstTimeCookview()){
            showInitialToast();
        }
	}
    @Override
    protected void onDestroy() {
        // Deregisters this activity from the shared notification center before teardown, so the
        // center keeps no reference to it.
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }
    /**
     * Fills every view from the recipe. It is only called after a non-null recipe is loaded, so
     * the tabs already exist.
     */
    private void init(final OwnRecipe result) {
        ownRecipe = result;
        Log.d("Recipe: " + ownRecipe.getTitle());
        if (ownRecipe != null) {
            recipeTitle.setText(ownRecipe.getTitle());

            // Own recipes have just one preparation block, so the pre and post sections stay
            // hidden.
            prePrepTitle.setVisibility(View.GONE);
            prePrepDescription.setVisibility(View.GONE);
            prepTitle.setVisibility(View.VISIBLE);
            // With an empty preparation, prepDescription keeps whatever text the layout gave it.
            if(!RecipePreparationUtil.isStringEmpty(ownRecipe.getPreparation())){
                prepDescription.setText(RecipePreparationUtil.formatText(ownRecipe.getPreparation()));
            }
            postPrepTitle.setVisibility(View.GONE);
            postPrepDescription.setVisibility(View.GONE);

            // The placeholder is set first so something shows even if showImage returns early or
            // runs out of memory.
            imageView.setImageBitmap(getPlaceholder());
            ImageInfo imageInfo = ownRecipe.getImage();
            if(imageInfo != null && imageInfo.getURL() != null){
                showImage(imageInfo.getURL());
            }

            // A new adapter is made on each call, so the list always reflects the recipe's current
            // ingredient list.
            mListAdapter = new OwnRecipeIngredientsListAdapter(ownRecipe.getIngredients());
            listView.setAdapter(mListAdapter);
        }
    }

    private void showInitialToast() {
        String topLine = getResources().getString(R.string.cookview_initial_welcome1);
        String bottomLine = getResources().getString(R.string.cookview_initial_welcome2);
        toaster.showToast(bottomLine,topLine);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown for this screen.
		return false;
	}
	/**
	 * Lazy cache: the first call decodes the large placeholder resource and later calls return the
	 * same Bitmap.
	 */
	private Bitmap getPlaceholder() {
        if (mPlaceHolder == null) {
            mPlaceHolder = BitmapUtils.safelyDecodeResource(getBaseContext().getResources(), mPlaceHolderResource);
        }
        return mPlaceHolder;
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column, then decodes that
     * file. Each failure path returns and leaves the placeholder in place.
     */
    private void showImage(String imageUri) {
        // INFO ImageUriからBitmapを取得
        String[] filePathColumn = { MediaStore.Images.Media.DATA };

        Cursor cursor = getContentResolver().query(Uri.parse(imageUri), filePathColumn, null, null, null);
        // The image may no longer exist; keep the placeholder then
        if (cursor == null) {
            return;
        }
        // An empty cursor means the URI matched no row; the cursor is closed here because this
        // path returns before the close below.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

        // The cursor is closed right after reading, before the slow decode, so it is not held open
        // during decoding.
        String filePath = cursor.getString(columnIndex);
        cursor.close();
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // decodeFile returns null when the file is missing or unreadable; the placeholder
            // stays then.
            if (bitmap == null) {
                return;
            }
            imageView.setImageBitmap(bitmap);
            // The banner is shown only after a real photo has replaced the placeholder.
            bannerView.setVisibility(View.VISIBLE);
        } catch (OutOfMemoryError e) {
            Log.e("OwnRecipeActivity outOfMemory" + e.getMessage());
            e.printStackTrace();

            // INFO 一応、メモリ解放を試みる
            System.gc();
            System.runFinalization();
        }
    }
    @Override
    protected String googleAnalyticsName() {
        // Screen name this activity reports to the base class for analytics.
        return "own_recipe_cookview";
    }

    /**
     * Inner class so it can use the activity's layout inflater. Each row shows only the
     * ingredient's description.
     */
    private class OwnRecipeIngredientsListAdapter extends AbstractListAdapter<OwnRecipeIngredient>{
        private final LayoutInflater inflater = getLayoutInflater();
        public OwnRecipeIngredientsListAdapter(final List<OwnRecipeIngredient> items) {
            super(items);
        }

        @Override
        public View getView(int position, View view, final ViewGroup parent) {
            final OwnRecipeIngredient item = getItem(position);
            // A recycled row view is reused as is; a new row is inflated only when the list passes
            // none.
            if (view == null) {
                view = inflater.inflate(R.layout.recipe_cookview_ingredients_row, null);
            }

            final TextView ingredientTitle = (TextView) view.findViewById(R.id.recipe_ingredient_title);
            ingredientTitle.setText(item.getDescription());
            return view;

        }
    }

}
