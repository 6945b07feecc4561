/*
 * Shows three scrolling galleries of recipe filter choices and an ingredient text field, and keeps
 * a button showing how many recipes match the current combination. Spinner rows arrive
 * asynchronously through a notification after the spinner manager is asked for them; each row gets
 * cutoff and shift values and is wrapped in an adapter that repeats its items three times, so the
 * galleries seem endless. A selection change or a text edit goes through a one-second debounce
 * before a search request is sent to the recipe manager, and only the result matching the latest
 * request updates the button. Listeners are registered in onResume and removed in onPause, and
 * pending handler tasks are cancelled in onDestroy.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerItem;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerRow;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.data.manager.SpinnerManager;
import com.eldevex.albertheijn.listener.RecipeListener;
import com.eldevex.albertheijn.listener.RecipeSpinnerListener;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.component.RecipeSpinnerGallery;
import com.eldevex.albertheijn.ui.component.SpinnerImageView;
import com.eldevex.albertheijn.ui.component.UpdateableAutoCompleteTextView;
import com.eldevex.albertheijn.ui.component.listener.EditTextKeyListener;
import com.eldevex.albertheijn.ui.component.provider.AutoCompleteSuggestionProvider;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.MenuHelper;
import com.eldevex.albertheijn.util.recipe.RecipeHelper;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * Acts as both the spinner-row listener and the recipe listener, so one observer registration per
 * kind covers the spinner delivery and the search results.
 */
public class RecipeSpinnerActivity extends AbstractBaseActivity implements RecipeSpinnerListener, RecipeListener {

    /**
     * Main-thread handler that runs the debounced count update, the delayed initial fling and the
     * single retry of spinner setup.
     */
    private final Handler mHandler = new Handler();

    /**
     * Indices into spinners and spinnerGallery for the three rows; they are used only when setting
     * initial gallery positions.
     */
    private static final int MAINCOURSE = 0;
    private static final int KITCHEN = 1;
    private static final int OTHER = 2;
    /**
     * Shared across all adapters and instances; it is decoded once on first use by getPlaceHolder.
     */
    private static Bitmap placeHolder = null;
    /**
     * A suggestion lookup starts after one typed character.
     */
    private static final int SPINNER_AUTOSUGGEST_THRESHOLD = 1;

    private static final String SPINNER_ACTIVITY_QUERY_TEXT = "searchText";
    public static final String SPINNER_ACTIVITY_SEARCH_REQUEST = "searchQuery";
    public static final String SPINNER_ACTIVITY_SEARCH_RESULT = "searchResult";

    private static final String SPINNER_ACTIVITY_SPINNERS = "spinners";
    private static final String SPINNER_DID_RECEIVE_SPINNERS = "didReceiveSpinners";

    @InjectResource(R.string.recipeSpinnerTitle)
    private String title;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;

    @InjectView(R.id.action_return)
    private ImageButton actionReturn;

    @InjectView(R.id.recipeCountButton)
    private Button recipeCountButton;

    @InjectView(R.id.IngredientSearchTextField)
    private UpdateableAutoCompleteTextView ingredientAutoCompleteTextView;

    @Inject
    private SpinnerManager spinnerManager;

    @Inject
    private RecipeManager recipeManager;
    
    @Inject
    AppiePreferences appiePreferences;

    /**
     * Filled by doInitSpinners; entries stay null until at least three rows have arrived, which is
     * why the return button and onDestroy check the adapters for null.
     */
    private final RecipeSpinnerGallery[] spinnerGallery = new RecipeSpinnerGallery[3];

    private List<SpinnerRow> spinners = new ArrayList<SpinnerRow>();

    /**
     * Only the first spinner notification is processed; the flag is saved and restored so a
     * recreated activity keeps ignoring later deliveries.
     */
    private boolean didReceiveSpinners = false;

    private final AppieSpinnerAdapter[] adapter = new AppieSpinnerAdapter[3];

    /**
     * Latest search result whose request matched currentSearchRequest; it is passed on to the
     * result list screen.
     */
    private RecipeSearchResult results = null;

    /**
     * Label of the item that the return button moves every row back to.
     */
    private static final String SPINNER_MENUGANG_INITIAL_LABEL = "Empty";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The query text is null when the view was not injected, and onCreate turns a null back
        // into an empty string.
        outState.putString(SPINNER_ACTIVITY_QUERY_TEXT,
                this.ingredientAutoCompleteTextView != null ? this.ingredientAutoCompleteTextView.getText().toString() : null);
        // The row list is stored whole, so a recreated activity can build its galleries without
        // asking the spinner manager again.
        outState.putSerializable(SPINNER_ACTIVITY_SPINNERS, (Serializable) this.spinners);
        outState.putBoolean(SPINNER_DID_RECEIVE_SPINNERS, this.didReceiveSpinners);
    }

    @InjectResource(R.string.no_server_error_text)
    private String noServerErrorText;

    @InjectResource(R.string.loading_recipes)
    private String loadingRecipes;

    @InjectResource(R.string.no_recipes)
    private String noRecipes;

    @InjectResource(R.string.show_recipe)
    private String showRecipe;

    @InjectResource(R.string.show_recipes)
    private String showRecipes;

    @Nullable
    @InjectView(R.id.SpinnerHeader01)
    private TextView spinnerHeader1;
    
    @Nullable
    @InjectView(R.id.SpinnerHeader02)
    private TextView spinnerHeader2;
    
    @Nullable
    @InjectView(R.id.SpinnerHeader03)
    private TextView spinnerHeader3;

    /**
     * Total count of the last accepted search result; onPrepareOptionsMenu shows the menu entry
     * for showing recipes only while it is above zero.
     */
    private int maxResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recipe_spinner);

        // On recreation the saved rows are reused and no new request is made; otherwise rows are
        // requested and arrive later in receivedRecipeSpinnerNotification.
        if (savedInstanceState != null) {
            String text = savedInstanceState.getString(SPINNER_ACTIVITY_QUERY_TEXT);
            this.ingredientAutoCompleteTextView.setText(text == null ? "" : text);
            this.spinners = (List<SpinnerRow>) savedInstanceState.getSerializable(SPINNER_ACTIVITY_SPINNERS);
            this.didReceiveSpinners = savedInstanceState.getBoolean(SPINNER_DID_RECEIVE_SPINNERS, this.didReceiveSpinners);
            initSpinners();
        } else {
            getSpinners();
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        this.actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        View.OnClickListener searchOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                handleSearchRecipeClick();
            }
        };
        this.recipeCountButton.setOnClickListener(searchOnClickListener);
        // The count button stays disabled until a search result with at least one recipe arrives.
        disableCountButton();

        this.ingredientAutoCompleteTextView.setAdapter(
                new ArrayAdapter<String>(getBaseContext(), R.layout.custom_expandable_list));
        this.ingredientAutoCompleteTextView.setThreshold(SPINNER_AUTOSUGGEST_THRESHOLD);
        this.ingredientAutoCompleteTextView.clearFocus();

        this.ingredientAutoCompleteTextView.setSuggestionProvider(new AutoCompleteSuggestionProvider() {

            @Override
            public List<String> getSuggestionsForTerm(String term) {
                // Asks the recipe manager for up to 10 ingredient suggestions for the typed term.
                return RecipeSpinnerActivity.this.recipeManager.getRecipeIngredientSuggestions(term, 10);
            }

        });

        this.ingredientAutoCompleteTextView.setHideSoftKeyboardAfterClick(true);

        this.ingredientAutoCompleteTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the one-second debounce, so typing a word sends a single
                // search request once typing pauses.
                updateRecipeCount();
            }
        });

        this.ingredientAutoCompleteTextView.setListener(new EditTextKeyListener() {

            @Override
            public void otherKeyPressed() {
            }

            @Override
            public void enterKeyPressed() {
                RecipeSpinnerActivity.this.ingredientAutoCompleteTextView.hideSoftKeyboard();
                RecipeSpinnerActivity.this.ingredientAutoCompleteTextView.dismissDropDown();
            }
        });

        this.ingredientAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecipeSpinnerActivity.this.ingredientAutoCompleteTextView.hideSoftKeyboard();
                RecipeSpinnerActivity.this.ingredientAutoCompleteTextView.clearFocus();
            }
        });

        // The return button resets each row to its "Empty" item and clears the ingredient text,
        // then schedules a new count.
        actionReturn.setVisibility(View.VISIBLE);
        actionReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < RecipeSpinnerActivity.this.adapter.length; i++) {
                    AppieSpinnerAdapter localAdapter = RecipeSpinnerActivity.this.adapter[i];
                    if (localAdapter != null) {
                        RecipeSpinnerGallery gallery = RecipeSpinnerActivity.this.spinnerGallery[i];
                        // The item's position within the row plus the row's shift lands on that
                        // item in the middle copy; for example with shift 5 and "Empty" at index 2
                        // the gallery selects position 7.
                        int indexOf = RecipeSpinnerActivity.this.spinners.get(i).getItems()
                                .indexOf(
                                        RecipeSpinnerActivity.this.spinners.get(i)
                                                .getSpinnerItemWithLabel(SPINNER_MENUGANG_INITIAL_LABEL));
                        gallery.setSelection(RecipeSpinnerActivity.this.spinners.get(i).getShift() + indexOf);
                    }
                }
                RecipeSpinnerActivity.this.ingredientAutoCompleteTextView.setText(null);
                updateRecipeCount();
            }
        });

        // Only shows the dialog when the preferences report a first visit; its OK button does
        // nothing beyond closing it.
        if (appiePreferences.isFirstTimeRecipeSpinner())
        {
            new AlertDialog.Builder(this)
                .setMessage(this.getResources().getString(R.string.first_time_recipe_spinner))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
        }

    }

    @Override
    public void onResume() {

        // Register notifications
        NotificationCenter.defaultCenter().registerForRecipeSpinnerNotification(this);
        // Registration happens on every resume and is undone in onPause, so results arriving while
        // paused are not delivered here.
        NotificationCenter.defaultCenter().registerForRecipeNotifications(this);

        super.onResume();
    }

    @Override
    public void onPause() {

        // Remove notification listeners
        NotificationCenter.defaultCenter().removeObserver(this);

        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Adapters and pending tasks are released so that no queued runnable touches views of a
        // destroyed activity.
        for (int i = 0; i < this.adapter.length; i++) {
            AppieSpinnerAdapter localAdapter = this.adapter[i];
            if (localAdapter != null) {
                localAdapter.unregisterDataSetObserver(mDataObserver);
            }
        }
        mHandler.removeCallbacks(updateRecipeCountTask);
        mHandler.removeCallbacks(flingTask);
        mHandler.removeCallbacks(initSpinnersTask);
        super.onDestroy();
    }

    private void enableCountButton() {
        recipeCountButton.setEnabled(true);
        recipeCountButton.setTextColor(getResources().getColor(R.color.button_text));
        recipeCountButton.setShadowLayer(0.7F, 0, -1, getResources().getColor(R.color.button_shadow));
    }

    private void disableCountButton() {
        recipeCountButton.setEnabled(false);
        recipeCountButton.setTextColor(getResources().getColor(R.color.AHButtonDisabledTextColor));
        recipeCountButton.setShadowLayer(0F, 0F, 0F, getResources().getColor(R.color.transparent));
    }

    /**
     * Second and last attempt at building the galleries, posted five seconds after the first; if
     * rows are still missing it only shows the server error toast and does not retry again.
     */
    private final Runnable initSpinnersTask = new Runnable() {
        public void run() {

            // Three rows are needed because doInitSpinners reads indices 0, 1 and 2 without
            // further checks.
            if (spinners != null && spinners.size() > 2) {
                doInitSpinners();
            } else {
                Toast.makeText(getBaseContext(), noServerErrorText, Toast.LENGTH_LONG).show();
            }
        }
    };

    private void initSpinners() {

        if (spinners != null && spinners.size() > 2) {
            doInitSpinners();
        } else {
            Log.d("recipe spinner 269 no data received, try again, once");
            // Retries once after five seconds through initSpinnersTask.
            mHandler.postDelayed(initSpinnersTask, 5000);
        }
    }

    /**
     * Binds each of the three galleries to an adapter over its row, hooks the data observer so
     * every data change schedules a count update, clears item selection and sets headers and
     * starting positions.
     */
    private void doInitSpinners() {
        this.spinnerGallery[0] = (RecipeSpinnerGallery) this.findViewById(R.id.MainGallery);
        this.spinnerGallery[1] = (RecipeSpinnerGallery) this.findViewById(R.id.KitchenGallery);
        this.spinnerGallery[2] = (RecipeSpinnerGallery) this.findViewById(R.id.OtherGallery);

        adapter[0] = new AppieSpinnerAdapter(spinners.get(0));
        adapter[1] = new AppieSpinnerAdapter(spinners.get(1));
        adapter[2] = new AppieSpinnerAdapter(spinners.get(2));

        for (int i = 0; i < spinnerGallery.length; i++) {
            this.spinnerGallery[i].setAdapter(adapter[i]);
            this.adapter[i].registerDataSetObserver(mDataObserver);

            SpinnerRow currentRow = spinners.get(i);
            // Clears every item's selected state before the galleries start choosing a selected
            // view.
            currentRow.setSelectedOnItems(false);

            this.spinnerGallery[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> gallery, View view, int position, long id) {
                    // After the automatic initial fling has been scheduled, a fling the user makes
                    // on the gallery is checked for completion at each newly selected position.
                    if (!initialFling && ((RecipeSpinnerGallery) gallery).isFlinging()) {
                        ((RecipeSpinnerGallery) gallery).checkFlingDone(position);
                    }

                    // Notifying the adapter redraws the views so getView can mark the new
                    // selection, and it also fires mDataObserver, which schedules a recipe count
                    // update.
                    BaseAdapter adapter = (BaseAdapter) gallery.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Each header view is optional in the layout, so the row label is set in upper case
            // only where a header exists.
            switch (i)
            {
                case 0:
                    if (spinnerHeader1 != null)
                    {
                    String text = currentRow.getLabel();
                    spinnerHeader1.setText(text.toUpperCase());
                    }
                    break;
                case 1:
                    if (spinnerHeader2 != null)
                    {
                    String text = currentRow.getLabel();
                    spinnerHeader2.setText(text.toUpperCase());
                    }
                    break;
                case 2:
                    if (spinnerHeader3 != null)
                    {
                    String text = currentRow.getLabel();
                    spinnerHeader3.setText(text.toUpperCase());
                    }
                    break;
                default:
                    break;
            }
            // Start positions keep the selection inside the middle copy: with 5 items, count 15
            // and shift 5, the first and third rows start at 10 and the middle row at 5, the two
            // ends of that copy.
            this.spinnerGallery[0].setSelection(this.spinnerGallery[0].getCount() - this.spinners.get(MAINCOURSE).getShift());
            this.spinnerGallery[1].setSelection(this.spinners.get(KITCHEN).getShift());
            this.spinnerGallery[2].setSelection(this.spinnerGallery[2].getCount() - this.spinners.get(OTHER).getShift());
        }

        // A final notify on all three adapters triggers the first count update for the initial
        // selection.
        for (BaseAdapter baseAdapter : adapter) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuHelper.handleOnCreateOptionsMenu(R.menu.recipe_spinner_menu, menu, this);
        // The menu entry reuses the plural show-recipes text as its title.
        menu.findItem(R.id.recipe_spinner_menu01).setTitle(showRecipes);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.recipe_spinner_menu01:
                handleSearchRecipeClick();
                handled = true;
                break;
            default:
                handled = MenuHelper.handleOnMenuItemSelected(item, this);
                break;
        }

        return handled;

    }

    /**
     * Passes the latest request and its accepted result to the list screen; either may still be
     * null if no search has completed yet.
     */
    private void handleSearchRecipeClick() {
        Intent intent = new Intent(getBaseContext(), RecipeSearchListActivity.class);
        intent.putExtra(SPINNER_ACTIVITY_SEARCH_REQUEST, currentSearchRequest);
        intent.putExtra(SPINNER_ACTIVITY_SEARCH_RESULT, results);
        startActivity(intent);
    }

    private DataSetObserver mDataObserver = new DataSetObserver() {

        @Override
        public void onChanged() {

            updateRecipeCount();
        }

        @Override
        public void onInvalidated() {

            updateRecipeCount();
        }
    };

    /**
     * Debounce: a pending update is cancelled and rescheduled one second later, so a burst of
     * selection changes or keystrokes leads to one search.
     */
    private void updateRecipeCount() {
        mHandler.removeCallbacks(updateRecipeCountTask);
        mHandler.postDelayed(updateRecipeCountTask, 1000);
    }

    private RecipeHelper.RecipeSearchRequest currentSearchRequest = null;

    /**
     * Marks the count as loading, builds a request from the typed text and every row's selection
     * starting at offset 0 with the configured page size, and sends it; the answer comes back
     * through receivedRecipeSearchResults or receivedRecipeError.
     */
    private final Runnable updateRecipeCountTask = new Runnable() {
        public void run() {

            actionProgressBar.setVisibility(View.VISIBLE);
            disableCountButton();
            recipeCountButton.setText(loadingRecipes);

            List<String> items = getSpinnerItemsAsQueryString();

            // The request is stored before it is sent, so later results can be compared against it
            // and earlier, outdated ones ignored.
            currentSearchRequest = new RecipeHelper.RecipeSearchRequest(ingredientAutoCompleteTextView
                    .getText()
                    .toString(), items, 0, getResources().getInteger(R.integer.recipePageSize));
            recipeManager.getRecipes(currentSearchRequest);
        }
    };

    /**
     * True until the first usable rows arrive; it makes the initial fling happen once and keeps
     * the gallery's fling check out of that automatic fling.
     */
    private boolean initialFling = true;

    private final Runnable flingTask = new Runnable() {
        public void run() {

            // only fling the spinners when external storage is mounted
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Each gallery is placed at one end of its middle copy and flung to the other end;
                // the outer rows go from count minus shift to shift with argument 1, the middle
                // row the other way with argument 0.
                spinnerGallery[0]
                        .setSelection(spinnerGallery[0].getCount() - spinners.get(0).getShift());
                spinnerGallery[0].flingTo(spinners.get(0).getShift(), 1);

                spinnerGallery[1].setSelection(spinners.get(1).getShift());
                spinnerGallery[1]
                        .flingTo(spinnerGallery[1].getCount() - spinners.get(1).getShift(), 0);

                spinnerGallery[2]
                        .setSelection(spinnerGallery[2].getCount() - spinners.get(2).getShift());
                spinnerGallery[2].flingTo(spinners.get(2).getShift(), 1);
            }
        }
    };

    /**
     * Collects each row's selected item as a query fragment, skipping rows that give null, and
     * always appends a fixed sort parameter.
     */
    private List<String> getSpinnerItemsAsQueryString() {

        List<String> ret = new LinkedList<String>();
        for (SpinnerRow row : spinners) {
            String qs = row.getSelectedItemAsQueryString();

            if (qs != null)
                ret.add(qs);
        }
        ret.add("sortReverted=false");
        return ret;

    }

    /**
     * Only starts the request; the rows come back later through receivedRecipeSpinnerNotification.
     */
    private void getSpinners() {
        spinnerManager.getSpinnerRows();
    }

    /**
     * Lazily decodes the placeholder bitmap once and returns the cached one afterwards; views show
     * it until their own image is loaded.
     */
    protected static Bitmap getPlaceHolder(Context context) {
        if (placeHolder == null)
            placeHolder = BitmapUtils.safelyDecodeResource(context.getResources(),
                    R.drawable.recipe_spinner_placeholder);

        return placeHolder;
    }

    /**
     * Adapter that presents a row's items three times in sequence so a gallery can be kept in the
     * middle copy and jumped back whenever the selection drifts into an outer copy, giving the
     * look of an endless wheel.
     */
    public class AppieSpinnerAdapter extends BaseAdapter {

        /**
         * Number of copies of the item list the gallery sees.
         */
        public static final int ITEM_VIEW_NUMBER = 3;

        /**
         * One prebuilt view per position within a single copy; gallery positions map onto it with
         * a modulo.
         */
        private ArrayList<SpinnerImageView> spinnerViews;
        private final SpinnerRow row;
        /**
         * Length of one copy; it starts at the row's item count and may grow in getView to fill a
         * wider gallery.
         */
        private int itemCount = 0;
        /**
         * Gallery width used for the last resize, so the list is rebuilt only when the width
         * changes.
         */
        private int galleryWidth = 0;

        /**
         * Item marked selected most recently, so it can be unmarked when another view becomes
         * selected.
         */
        SpinnerItem lastSelection = null;

        public AppieSpinnerAdapter(SpinnerRow spinnerRow) {
            this.row = spinnerRow;
            this.itemCount = row.itemCount();
            reBuildItemList();

        }

        /**
         * Builds itemCount views, cycling through the row's items by modulo; with 5 items and
         * itemCount 10 each item gets two views. Every item is unmarked and starts with the
         * placeholder image.
         */
        public void reBuildItemList() {
            spinnerViews = new ArrayList<SpinnerImageView>();

            for (int i = 0; i < itemCount; i++) {
                SpinnerItem item = row.getItems().get(i % row.getItems().size());
                item.setSelected(false);
                SpinnerImageView spinnerImageView = new SpinnerImageView(getBaseContext(), item);
                spinnerImageView.setImageBitmap(getPlaceHolder(getBaseContext()));
                spinnerImageView.setUpdateableImage(item.getImageInfo());

                spinnerViews.add(spinnerImageView);
            }
        }

        public SpinnerRow getRow() {
            return row;
        }

        public Object getItem(int position) {
            return this.row.get(this.postionToIndex(position));
        }

        public long getItemId(int position) {
            // The id is the index within one copy, so the same item in each copy has the same id.
            return this.postionToIndex(position);
        }

        private int postionToIndex(int position) {
            return position % this.spinnerViews.size();
        }

        /**
         * With 5 items per copy the gallery sees 15 positions.
         */
        public int getCount() {
            return itemCount * ITEM_VIEW_NUMBER;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            int index = this.postionToIndex(position);
            Gallery thisGallery = (Gallery) parent;
            boolean isSelectedItem;

            // The gallery's current selected position tells whether this view is the one to
            // highlight.
            if (thisGallery.getSelectedItemPosition() == position) {
                isSelectedItem = true;
            } else {
                isSelectedItem = false;
            }

            // build a bigger list to provide for a smoother off screen scroll
            // will only re-compute if needed
            if (thisGallery.getWidth() != galleryWidth
                    && thisGallery.getWidth() != 0
                    && spinnerViews.get(index).getWidth() != 0) {
                // Counts how many item views fit across the gallery plus one, using integer
                // division: a 480 wide gallery and 100 wide views give 4 + 1 = 5.
                int fitOnScreenCount = Math.round(thisGallery.getWidth()
                        / spinnerViews.get(index).getWidth())
                        + 1;
                // Grows one copy to whole multiples of the row: with fitOnScreenCount 5 and
                // itemCount 5, itemCount becomes (1 + 1) * 5 = 10, so getCount becomes 30.
                itemCount = (1 + Math.round(fitOnScreenCount / itemCount)) * itemCount;

                reBuildItemList();
                // The upper cutoff moves with the new count; with count 30 and shift 5 it becomes
                // 25, while the shift and lower cutoff keep their values.
                this.row.setUpperCutoff(getCount() - this.row.getShift());

                // Recomputed because the modulo base changed with the rebuilt list.
                index = this.postionToIndex(position);
                galleryWidth = thisGallery.getWidth();
            }

            final SpinnerItem thisItemView = spinnerViews.get(index).getSpinnerItem();
            View view = null;

            // manage that this element gets selected in case it should be
            if (isSelectedItem) {

                // Keeps at most one item of this row marked selected.
                if (lastSelection != null)
                    lastSelection.setSelected(false);
                lastSelection = thisItemView;

                thisItemView.setSelected(isSelectedItem);

                // shifting part
                int shiftSize = this.row.getShift();
                // Selection past the upper cutoff jumps back to the shift position, and below the
                // lower cutoff to count minus shift; with 5 items, shift 5 and count 15, position
                // 11 jumps to 5 and position 4 jumps to 10.
                if (position > this.row.getUpperCutoff()) {
                    int newPos = shiftSize;
                    thisGallery.setSelection(newPos);
                } else if (position < this.row.getLowerCutoff()) {
                    int newPos = thisGallery.getCount() - shiftSize;
                    thisGallery.setSelection(newPos);
                }

                // if the gallery is in fling, then use a reference
                if (((RecipeSpinnerGallery) parent).isFlinging()) {
                    view = spinnerViews.get(index);
                } else {
                    // otherwise re-create the view so that it gets the updated image
                    SpinnerImageView spinnerImageView = new SpinnerImageView(getBaseContext(),
                            thisItemView);
                    spinnerImageView.setImageBitmap(getPlaceHolder(getBaseContext()));
                    spinnerImageView.setUpdateableImage(thisItemView.getImageInfo());
                    view = spinnerImageView;
                }
            } else {
                // Non-selected positions return the prebuilt view; convertView is never reused.
                view = spinnerViews.get(index);
            }

            return view;
        }
    }

    /**
     * Spinner loading errors are not handled here; the empty-row path in initSpinners shows the
     * error toast instead.
     */
    @Override
    public void receivedRecipeSpinnerErrorNotification(Object sender, AppieError error) {
    }

    @Override
    public void receivedRecipeSpinnerNotification(Object sender, List<SpinnerRow> receivedSpinners) {
        Log.d("receivedRecipeSpinnerNotification: " + initialFling);
        // Later deliveries are dropped once a first one has been handled, even when that first one
        // was null.
        if (!this.didReceiveSpinners) {
            this.didReceiveSpinners = true;

            if (receivedSpinners == null) {
                Log.e("RecipeSpinnerActivity->receivedRecipeSpinnerNotification: Received spinners are null");
            } else {
                Log.d("RecipeSpinnerActivity->receivedRecipeSpinnerNotification: Received spinners");

                // The existing rows are replaced rather than merged with the new ones.
                this.spinners.clear();
                for (SpinnerRow spinner : receivedSpinners) {
                    // Cutoffs and shift are all set from the row's item count: for 5 items the
                    // lower cutoff is 5, the upper cutoff 10 and the shift 5, the two ends of the
                    // middle copy.
                    spinner.setLowerCutoff(spinner.itemCount());
                    spinner.setUpperCutoff(spinner.itemCount() * 2);
                    spinner.setShift(spinner.itemCount());

                    this.spinners.add(spinner);
                }

                initSpinners();

                // The automatic fling is scheduled once, 300 ms after the galleries are built, and
                // only when all three rows exist.
                if (initialFling && this.spinners.size() > 2) {
                    initialFling = false;
                    mHandler.postDelayed(flingTask, 300);
                }
            }
        }
    }

    @Override
    public void receivedTopRecipes(Object sender, Period period, List<Recipe> recipes) {
    }

    @Override
    public void receivedOblavikEachDay(Object sender, List<Recipe> recipes) {
    }

    @Override
    public void receivedOblavikRecipeSelection(Object sender, RecipeSelection selection) {
    }

    @Override
    public void receivedDetailedRecipes(Object sender, RecipeDetailResult results) {
    }

    @Override
    public void receivedRecipeError(Object sender, AppieError error) {
        // Only search failures reported by the recipe manager reset the count button; other errors
        // and other senders are ignored.
        if (sender == this.recipeManager) {
            if (error != null && error.getAction() != null
                    && error.getAction().equals(ConnectionTaskAction.SEARCH_RECIPES)) {
                actionProgressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getBaseContext(), noServerErrorText, Toast.LENGTH_LONG).show();
                disableCountButton();
                recipeCountButton.setText(noRecipes);
            }
        }
    }

    @Override
    public void receivedRecipeSearchItemResult(Object sender, Recipe recipe) {
    }

    @Override
    public void receivedRecipeIngredientSuggestions(Object sender, List<String> suggestions) {
    }

    @Override
    public void receivedRecipeRating(Object sender, String recipeId, RecipeRatingResult rating) {
    }

    @Override
    public void receivedSavedRating(Object sender, String recipeId, RecipeRatingResult rating,
            AppieError error) {
    }

    @Override
    public void receivedMarkRecipe(Object sender, boolean favorite, AppieError error) {
    }

    @Override
    public void receivedRecipeSearchResults(Object sender, RecipeSearchResult results) {

        if (results == null) {
            Log.e("RecipeSpinnerActivity->receivedRecipeSearchResults: Cannot handle null results");
        } else if (RecipeHelper.recipeSearchRequestEquals(results.getRequest(),
                this.currentSearchRequest)) {
            this.results = results;
            maxResults = results.getTotalCount();
            if (maxResults > 0) {
                enableCountButton();
                // Singular text for exactly one recipe, plural text for more.
                if (maxResults == 1)
                    recipeCountButton.setText(maxResults + " " + showRecipe);
                else
                    recipeCountButton.setText(maxResults + " " + showRecipes);
            } else {
                disableCountButton();
                recipeCountButton.setText(noRecipes);
            }
            // The progress bar is hidden only for an accepted result; for ignored ones it stays
            // visible while the newest request is pending.
            actionProgressBar.setVisibility(View.INVISIBLE);
        } else {
            Log.d("RecipeSpinnerActivity->We are not interested anymore in:"
                    + results.getRequest() + " | We are now waiting for:"
                    + this.currentSearchRequest);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu entry for showing recipes is visible only when the last accepted result had at
        // least one recipe.
        menu.findItem(R.id.recipe_spinner_menu01).setVisible(maxResults > 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected String googleAnalyticsName()
    {
        // Screen name reported to Google Analytics for this activity.
        return "recipe_spinner";
    }

}
