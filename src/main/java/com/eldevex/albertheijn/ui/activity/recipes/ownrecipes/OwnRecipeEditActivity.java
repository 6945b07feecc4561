/*
 * Lets the user create a new own recipe or edit a stored one, showing title, ingredients,
 * preparation and picture on one screen and opening a separate editor activity for each part. Each
 * editor is started for a result, and onActivityResult copies what comes back into the in-memory
 * recipe field, refreshes the matching view and sets changesWereMade. The picture goes through a
 * chain of results: a context menu chooses camera or gallery, and the chosen image is either used
 * as is or sent to a crop activity. The URI of the pending image is kept in dstImgUri across those
 * steps and across recreation. The recipe is handed to the manager only from the done button, and
 * back and home ask before discarding edits.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.ui.component.menu.AppieContextMenu;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Holds the recipe being edited in the recipe field: for an id from the intent it is the object
 * returned by the manager, and otherwise it is a fresh OwnRecipe.
 */
public class OwnRecipeEditActivity extends AbstractBaseActivity {

    /**
     * Intent extra key for the id of the recipe to edit; leaving it out opens the screen for a new
     * recipe.
     */
    public static final String OWN_RECIPE_ID = "OWN_RECIPE_ID";

    /**
     * Sentinel for recipeId meaning no extra was given; onCreate compares against it to choose
     * between loading a recipe and creating one.
     */
    public static final int DEFAULT_RECIPE_ID = -1; 

    @Inject
    private OwnRecipeManager ownRecipeManager;

    /**
     * Injected from the launching intent when present, otherwise it keeps DEFAULT_RECIPE_ID. The
     * back and home handlers also reload by this id when discarding edits.
     */
    @InjectExtra(optional = true, value=OwnRecipeEditActivity.OWN_RECIPE_ID)
    private int recipeId = DEFAULT_RECIPE_ID;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.image)
    private ImageView imageView;

    @InjectView(R.id.change_picture) 
    private TextView changePictureTextView;

    @InjectView(R.id.titlerow)
    private TableRow titleRow;

    @InjectView(R.id.title)
    private TextView titleView;

    @InjectView(R.id.ingredientsrow)
    private TableRow ingredientsRow;

    @InjectView(R.id.ingredients)
    private TextView ingredientsView;

    @InjectView(R.id.preparationrow)
    private TableRow preparationRow;

    @InjectView(R.id.preparation)
    private TextView preparationView;

    @InjectView(R.id.done)
    private Button doneButton;

    /**
     * Working copy that every editor result is written into; only doneButtonClicked passes it to
     * the manager.
     */
    OwnRecipe recipe;
    /**
     * Display density read in onCreate, used to turn the image pixel sizes into minimum view
     * sizes.
     */
    float scale;

    /**
     * Set true by each accepted edit result and reset at the end of onCreate; back and home show
     * the discard dialog only while it is true.
     */
    private boolean changesWereMade = false;

    /**
     * Request codes that onActivityResult switches on, one per editor or image step; they only
     * need to differ from each other.
     */
    public static final int REQUEST_TITLE = 666;
    public static final int REQUEST_INGREDIENTS = 667;
    public static final int REQUEST_PREPARATION = 668;
    public static final int REQUEST_IMAGE = 669;
    public static final int REQUEST_IMAGE_NEW = 6690;
    public static final int REQUEST_IMAGE_EXISTING = 6691;
    public static final int REQUEST_IMAGE_CROP = 6692;

    /**
     * Result codes onActivityResult expects under REQUEST_IMAGE to choose between the camera path
     * and the gallery path.
     */
    public static final int PICK_IMAGE_NEW = 0;
    public static final int PICK_IMAGE_EXISTING = 1;
    /**
     * URI of the image currently moving through the picture steps: first the camera output slot or
     * the picked image, then the crop output. It is saved in onSaveInstanceState so it survives
     * the activity being recreated while another app is in front.
     */
    private Uri dstImgUri = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Routes each result by request code. For the three text editors any result other than
        // RESULT_OK is ignored, so cancelling an editor leaves both the recipe and changesWereMade
        // untouched.
        switch(requestCode) {
            case REQUEST_TITLE:
                if (resultCode == RESULT_OK) {
                    // The title editor hands the new title back under the same key it was given in
                    // titleRowClicked.
                    String title = intent.getStringExtra("OWN_RECIPE_TITLE");

                    assert title != null && title.length() > 0;

                    recipe.setTitle(title);
                    titleView.setTypeface(titleView.getTypeface(), Typeface.NORMAL);
                    titleView.setText(title);

                    // A title is what makes a new recipe savable, so the done button, which
                    // onCreate disables for new recipes, is enabled here.
                    enableDoneButton();
                    changesWereMade = true;
                
                }
                break;

            case REQUEST_INGREDIENTS:
                if (resultCode == RESULT_OK) {
                    // Ingredients come back through the manager's temporary slot rather than the
                    // intent; the slot is read and then set to null so a stale list is not picked
                    // up by a later edit.
                    recipe.setIngredients(ownRecipeManager.getTempIngredients());
                    ownRecipeManager.setTempIngredients(null);

                    // An empty summary puts the italic placeholder back, so clearing all
                    // ingredients also restores the hint text.
                    String tmpStr = recipe.getIngredientsSummary();
                    if (tmpStr.length() > 0) {
                        ingredientsView.setTypeface(ingredientsView.getTypeface(), Typeface.NORMAL);
                        ingredientsView.setText(tmpStr);
                    } else {
                         ingredientsView.setTypeface(ingredientsView.getTypeface(), Typeface.ITALIC);
                         ingredientsView.setText(getResources().getString(R.string.placeholder_ingredients));
                    }

                    changesWereMade = true;
                }
                break;

            case REQUEST_PREPARATION:
                if (resultCode == RESULT_OK) {
                    String preparation = intent.getStringExtra("OWN_RECIPE_PREPARATION");

                    assert preparation != null;

                    recipe.setPreparation(preparation);

                    // Same placeholder rule as the ingredients: an empty preparation shows the
                    // italic hint instead of an empty line.
                    if (preparation.length() > 0) {
                        preparationView.setTypeface(preparationView.getTypeface(), Typeface.NORMAL);
                        preparationView.setText(preparation);
                    } else {
                         preparationView.setTypeface(preparationView.getTypeface(), Typeface.ITALIC);
                         preparationView.setText(getResources().getString(R.string.placeholder_preparation));
                    }

                    changesWereMade = true;
                }
                break;

            case REQUEST_IMAGE:
                // Here the result code is the menu choice rather than RESULT_OK; any code other
                // than the two PICK values does nothing.
                switch (resultCode) {
                    case PICK_IMAGE_NEW:
                        try {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // An empty MediaStore entry is inserted first and passed as
                            // EXTRA_OUTPUT, so the camera writes its photo to a known URI even
                            // when it returns no data.
                            ContentValues values = new ContentValues();
                            dstImgUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, dstImgUri);
                            camera.putExtra("return-data", true);

                            startActivityForResult(camera, REQUEST_IMAGE_NEW);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Log.e("Activity not found: " + anfe.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PICK_IMAGE_EXISTING:
                        try {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.setType("image/*");
                            i.putExtra("return-data", true);
                            startActivityForResult(i, REQUEST_IMAGE_EXISTING);
                        } catch (android.content.ActivityNotFoundException anfe2) {
                            Log.e("Activity not found: " + anfe2.getMessage());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;
                }

                break;

            case REQUEST_IMAGE_NEW:
                if (resultCode == RESULT_OK) {
                    // When the camera app returns a URI in the result intent it replaces the
                    // pre-inserted one; otherwise the URI chosen before launch, possibly restored
                    // in onCreate, is cropped.
                    if (intent != null && intent.getData() != null) {
                        dstImgUri = intent.getData();
                    }
                    cropImage(dstImgUri);
                }
                break;

            case REQUEST_IMAGE_EXISTING:
                if (resultCode == RESULT_OK) {
                    // The picker must return a URI in the intent data; without one nothing is
                    // cropped and only an error is logged.
                    dstImgUri = intent.getData(); 
                    if (dstImgUri != null)
                        cropImage(dstImgUri);
                    else
                        Log.e("No result from image picker!");
                }
                break;

            case REQUEST_IMAGE_CROP:
                if (resultCode == RESULT_OK) {
                    // At this point dstImgUri points at the output entry that cropImage inserted
                    // before starting the cropper.
                    setImage(dstImgUri);
                } else {
                    // Cropping was cancelled.
                    // Force garbage collection.
                    System.gc();
                    System.runFinalization();
                }
        }
    }

    /**
     * Resolves the content URI to a file path through the DATA column, decodes the full bitmap,
     * and either uses it directly or sends it to the crop activity. For example, an image that is
     * exactly recipe_image_large_width by recipe_image_large_height pixels is shown and stored
     * under its source URI without cropping, while any other size launches the cropper.
     */
    private void cropImage(Uri srcImgUri) {

        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        
        Cursor cursor = getContentResolver().query(srcImgUri,
                                                                   filePathColumn, null, null, null);
        cursor.moveToFirst();
                                                                                                
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = cursor.getString(columnIndex);
        cursor.close();
        try {
            Bitmap image = BitmapFactory.decodeFile(filePath);
            
            // If the picture has the correct pixel dimensions we can just use it
            if (image.getWidth() == getResources().getInteger(R.integer.recipe_image_large_width)
                && image.getHeight() == getResources().getInteger(R.integer.recipe_image_large_height)) {

                imageView.setImageBitmap(image);
                // Minimum size in view pixels is the image size times density, rounded to the
                // nearest integer by adding 0.5 before the int cast; for example a height of 200
                // at density 1.5 gives 300.5, which becomes 300.
                imageView.setMinimumHeight((int) (getResources().getInteger(R.integer.recipe_image_large_height) * scale + 0.5f));
                imageView.setMinimumWidth((int)(getResources().getInteger(R.integer.recipe_image_large_width)*scale + 0.5f));
                changePictureTextView.setText(getResources().getString(R.string.change_picture));

                // The source URI itself is stored, so the recipe refers to the picked or
                // photographed image and not to a separate copy.
                ImageInfo imageInfo = new ImageInfo(srcImgUri.toString(), image.getWidth(), image.getHeight());
        
                recipe.setImage(imageInfo);
                changesWereMade = true;
            } else {
            // If the picture has incorrect pixel dimensions, send it to the cropper so the user can
            // cut it down to the right size
                try {
                    final String CROP_ACTION = "com.android.camera.action.CROP";
                    Intent i = new Intent(CROP_ACTION);

                    Log.d("filepath: " + filePath);
                    // The cropper is given a file URI built from the resolved path rather than the
                    // content URI.
                    i.setDataAndType(Uri.parse("file://" + filePath), "image/jpeg");
                    i.putExtra("noFaceDetection", true);

                    // Output size and aspect ratio of the crop frame
                    i.putExtra("outputX", getResources().getInteger(R.integer.recipe_image_large_width));
                    i.putExtra("outputY", getResources().getInteger(R.integer.recipe_image_large_height));
                    i.putExtra("aspectX", getResources().getInteger(R.integer.recipe_image_large_width));
                    i.putExtra("aspectY", getResources().getInteger(R.integer.recipe_image_large_height));
                
                     // Let the cropper rescale the image to the output size above.
                    i.putExtra("scale", true);

                    // A new MediaStore entry, titled with the recipe id, receives the cropped
                    // output. Its URI replaces dstImgUri so the REQUEST_IMAGE_CROP branch can load
                    // it.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "OwnRecipe" + recipe.getId() + "Image");
                    values.put(MediaStore.Images.Media.BUCKET_ID, "AppieOwnRecipeImages");
                    values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Appie Own Recipe Images");
                    dstImgUri = Uri.parse(getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).toString());
                    i.putExtra(MediaStore.EXTRA_OUTPUT, dstImgUri);

                    Log.d("Cropping image at " + srcImgUri + " to " + dstImgUri);
                    startActivityForResult(i, REQUEST_IMAGE_CROP);
                
                } catch (android.content.ActivityNotFoundException anfe) {
                    Log.e("Activity not found: " + anfe.getMessage());
                    // When no crop activity exists, the entry inserted just above is removed so
                    // that no empty image row stays behind in the media store.
                    getContentResolver().delete(dstImgUri, null, null);
                }
            }
        } catch (java.lang.OutOfMemoryError e) {
            // Decoding a full-size photo can exhaust the heap. In that case the user gets a toast
            // with a header and message, and collection is forced to free what was allocated.
            Log.e("OwnRecipeActivity outOfMemory" + e.getMessage());
            e.printStackTrace();

            Toaster toaster2 = new Toaster(this);
            toaster2.showToast(getResources().getString(R.string.own_recipe_oom_message), getResources().getString(R.string.own_recipe_oom_header));
            
            // Force garbage collection.
            System.gc();
            System.runFinalization();
        } catch (Exception e) {
            // Any other failure is only printed; the recipe image and changesWereMade stay as they
            // were.
            e.printStackTrace();
        }
    }

    /**
     * Loads the crop output named by uri, shows it and makes it the recipe image, recording the
     * decoded width and height in ImageInfo. A bitmap that cannot be decoded is logged and leaves
     * the recipe unchanged.
     */
    private void setImage(Uri uri) {
        Log.d("Cropped image is at " + uri);
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    
        Cursor cursor = getContentResolver().query(uri,
                                                   filePathColumn, null, null, null);
        cursor.moveToFirst();
                                                
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = cursor.getString(columnIndex);
        cursor.close();

        try {
            Bitmap image = BitmapFactory.decodeFile(filePath);
            if (image == null) {
                Log.e("Cropped image could not be decoded");
                return;
            }

            imageView.setImageBitmap(image);
            imageView.setMinimumHeight((int) (getResources().getInteger(R.integer.recipe_image_large_height) * scale + 0.5f));
            imageView.setMinimumWidth((int)(getResources().getInteger(R.integer.recipe_image_large_width)*scale + 0.5f));
            changePictureTextView.setText(getResources().getString(R.string.change_picture));

            ImageInfo imageInfo = new ImageInfo(uri.toString(), image.getWidth(), image.getHeight());
        
            recipe.setImage(imageInfo);

            changesWereMade = true;

            // Force garbage collection.
            System.gc();
            System.runFinalization();

        } catch (java.lang.OutOfMemoryError e) {
            Log.e("OwnRecipeEditActivity outOfMemory" + e.getMessage());
            e.printStackTrace();
            
            // Force garbage collection.
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * Display-only variant used by onCreate for a stored image: it neither changes the recipe nor
     * sets changesWereMade. A null or empty query result returns quietly, as does an undecodable
     * file, so a recipe whose image URI no longer resolves simply shows no picture.
     */
    private void showImage(String imageUri) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    
        Cursor cursor = getContentResolver().query(Uri.parse(imageUri), 
                                                   filePathColumn, null, null, null);
        if (cursor == null)
            return;
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
                                                
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = cursor.getString(columnIndex);
        cursor.close();

        try {
            Bitmap image = BitmapFactory.decodeFile(filePath);
            if (image == null) {
                return;
            }

            imageView.setImageBitmap(image);
            imageView.setMinimumHeight((int) (getResources().getInteger(R.integer.recipe_image_large_height) * scale + 0.5f));
            imageView.setMinimumWidth((int)(getResources().getInteger(R.integer.recipe_image_large_width)*scale + 0.5f));
            changePictureTextView.setText(getResources().getString(R.string.change_picture));
            
        } catch (java.lang.OutOfMemoryError e) {
            Log.e("OwnRecipeEditActivity outOfMemory" + e.getMessage());
            e.printStackTrace();
            
            // Force garbage collection.
            System.gc();
            System.runFinalization();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (changesWereMade) {
                new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.own_recipe_exit_confirmation1))
                    .setMessage(getResources().getString(R.string.own_recipe_exit_confirmation2))
                    .setNegativeButton(R.string.no, 
                                        new DialogInterface.OnClickListener(){
                                                @Override
                                                public void onClick(DialogInterface dialog, int which){
                                                       // Do nothing
                                                 }
                                              })
                    .setPositiveButton(R.string.yes, 
                                        new DialogInterface.OnClickListener(){
                                                @Override
                                                public void onClick(DialogInterface dialog, int which){
                                                       // Discard any changes user made to the recipe object
                                                       recipe = ownRecipeManager.getOwnRecipe(recipeId);
                              
                                                       finish();
                                                 }
                                              }).show();
                    return true;
            } else {
                finish();
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_recipe_edit);

        // Restores the pending image URI when the activity was recreated while the camera or the
        // cropper was open.
        if (savedInstanceState != null)
            dstImgUri = savedInstanceState.getParcelable("dstImgUri");

        scale = getBaseContext().getResources().getDisplayMetrics().density;

        // Set the font for the titlebar
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);

        // An id from the intent means edit mode: load the recipe, enable done and fill each row
        // from it. Rows whose value is empty or null are not set and keep what the layout shows.
        if (recipeId != DEFAULT_RECIPE_ID) {
            recipe = ownRecipeManager.getOwnRecipe(recipeId);

            assert recipe != null;

            actionBarTitle.setText(getResources().getString(R.string.ownrecipeedittitle));

            enableDoneButton();

            titleView.setTypeface(titleView.getTypeface(), Typeface.NORMAL);
            titleView.setText(recipe.getTitle());

            String tmpStr = recipe.getIngredientsSummary();

            if (tmpStr.length() > 0) {
                ingredientsView.setTypeface(ingredientsView.getTypeface(), Typeface.NORMAL);
                ingredientsView.setText(tmpStr);
            }

            tmpStr = recipe.getPreparation();
            if (tmpStr != null) {
                preparationView.setTypeface(preparationView.getTypeface(), Typeface.NORMAL);
                preparationView.setText(tmpStr);
            }

            ImageInfo info = recipe.getImage();

            // Only a stored image URL triggers showImage; otherwise the image view keeps its
            // layout default.
            if (info != null && info.getURL() != null)
                showImage(info.getURL());

        } else {
            // A new recipe starts empty, with done disabled until a title comes back from the
            // title editor.
            recipe = new OwnRecipe();

            actionBarTitle.setText(getResources().getString(R.string.ownrecipenewtitle));

            disableDoneButton();
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClicked();
            }
        });

        titleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleRowClicked();
            }
        });

        ingredientsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ingredientsRowClicked();
            }
        });

        preparationRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preparationRowClicked();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneButtonClicked();
            }
        });

        // Cleared last so that loading the screen never counts as an edit.
        changesWereMade = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate; without it a camera or crop result arriving after
        // recreation would find dstImgUri null.
        outState.putParcelable("dstImgUri", dstImgUri);
    }

    /**
     * Opens a context menu with two entries; the choice returns under REQUEST_IMAGE and is
     * dispatched on its result code.
     */
    private void imageViewClicked() {
        Intent i;
        i = new Intent(getBaseContext(), AppieContextMenu.class);
        i.putExtra("title", "Voeg foto toe");
        i.putExtra("items", new String[] {"Maak nieuwe foto", "Gebruik bestaande foto"});

        startActivityForResult(i, REQUEST_IMAGE); // the result code is PICK_IMAGE_NEW or PICK_IMAGE_EXISTING
    }

    private void titleRowClicked() {
        Intent intent = new Intent(getBaseContext(), OwnRecipeTitleEditActivity.class);

        // A null title is sent as an empty string, so the editor always receives a value under
        // OWN_RECIPE_TITLE.
        String title = recipe.getTitle();
        if (title == null)
            title = "";

        intent.putExtra("OWN_RECIPE_TITLE", title);

        startActivityForResult(intent, REQUEST_TITLE);
    }
    
    private void ingredientsRowClicked() {
        Intent intent = new Intent(getBaseContext(), OwnRecipeIngredientsEditActivity.class);

        // recipeId is passed even for a new recipe, where it is DEFAULT_RECIPE_ID.
        intent.putExtra("OWN_RECIPE_ID", recipeId);
        
        // Hand the ingredients to the editor through the manager
        ownRecipeManager.setTempIngredients(recipe.getIngredients());

        startActivityForResult(intent, REQUEST_INGREDIENTS);
    }

    private void preparationRowClicked() {
        Intent intent = new Intent(getBaseContext(), OwnRecipePreparationEditActivity.class);

        // A null preparation is sent as an empty string, matching the handling of the title.
        String preparation = recipe.getPreparation();
        if (preparation == null)
            preparation = "";

        intent.putExtra("OWN_RECIPE_PREPARATION", preparation);

        startActivityForResult(intent, REQUEST_PREPARATION);
    }

    private void doneButtonClicked() {
        // The only place the recipe is handed to the manager; finishing right after returns to the
        // caller.
        ownRecipeManager.addOwnRecipe(recipe);
       
        finish();
    }

    /**
     * Enabled style is the normal text colour plus a small shadow offset upward; disableDoneButton
     * undoes both the colour and the shadow.
     */
    private void enableDoneButton() {
        doneButton.setEnabled(true);
        doneButton.setTextColor(getResources().getColor(R.color.button_text));
        doneButton.setShadowLayer(0.7f, 0.0f, -1.0f, getResources().getColor(R.color.button_shadow));
    }

    private void disableDoneButton() {
        doneButton.setEnabled(false);
        doneButton.setTextColor(getResources().getColor(R.color.AHButtonDisabledTextColor));
        doneButton.setShadowLayer(0.0f, 0.0f, 0.0f, getResources().getColor(R.color.transparent));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides five entries of the menu inflated in onCreateOptionsMenu and leaves the rest
        // visible for this screen.
        menu.findItem(R.id.item02).setVisible(false);
        menu.findItem(R.id.item03).setVisible(false);
        menu.findItem(R.id.item04).setVisible(false);
        menu.findItem(R.id.item05).setVisible(false);
        menu.findItem(R.id.item06).setVisible(false);
        
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only item01 is handled. Every selection returns true, so other items are consumed
        // without any action.
        switch(item.getItemId()) {

            case R.id.item01:
                // item_01 is the Home button
                if (changesWereMade) {
                    // Copied into a final local so that the dialog's click listener can read the
                    // item id.
                    final MenuItem theItem = item; 

                    new AlertDialog.Builder(this)
                                    .setTitle(getResources().getString(R.string.own_recipe_exit_confirmation1))
                                    .setMessage(getResources().getString(R.string.own_recipe_exit_confirmation2))
                                    .setNegativeButton(R.string.no, 
                                                            new DialogInterface.OnClickListener(){
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which){
                                                                           // Do nothing
                                                                     }
                                                                  })
                                    .setPositiveButton(R.string.yes, 
                                                            new DialogInterface.OnClickListener(){
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which){
                                                                           // Discard any changes user made to the recipe object
                                                                           recipe = ownRecipeManager.getOwnRecipe(recipeId);
                                  
                                                                           // MainActivity is started for a result with the menu
                                                                           // item id as the request code; this activity itself
                                                                           // is not finished here.
                                                                           startActivityForResult(new Intent(getBaseContext(), MainActivity.class), theItem.getItemId());
                                                                     }
                                                                  }).show();
                } else {
                    startActivityForResult(new Intent(getBaseContext(), MainActivity.class), item.getItemId());
                }

                break;
        }
                
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates own_recipe_menu; onPrepareOptionsMenu then hides some of its entries each time
        // the menu is prepared.
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.own_recipe_menu, menu);
        return true;
    }

    @Override
    protected String googleAnalyticsName() {
        // Fixed screen identifier returned to the base activity through this override.
        return "own_recipe_edit";
    }
}
