/*
 * Shows a small list-style menu of actions for one shopping list line, which is looked up by index
 * through ShoppingListManager. The header shows the line's title and item count. The adapter
 * builds up to four rows: view or edit, add one item, remove one item, and delete the line,
 * enabling each one from the line's fields. The add and remove rows change the quantity through
 * the manager, refresh the header and the list and set the result, while the menu stays open.
 * Other picks set a result code and finish, so the caller learns the chosen action only from the
 * result code.
 */
package com.eldevex.albertheijn.ui.activity.mylist;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;

import roboguice.inject.InjectView;

public class MyListContextMenu extends AbstractBaseListActivity
{
    /**
     * Intent extra holding the line's index; if it is missing, onCreate falls back to index 0.
     */
    public static final String INTENT_KEY_SHOPPING_LIST_INDEX = "index";
    public static final String INTENT_KEY_SHOPPING_LIST_SORTED = "sorted";
    public static final String INTENT_KEY_SHOPPING_LIST_LINE = "sline";
    
    /**
     * When all four rows are shown, result codes 0 to 3 equal the row positions, and
     * onListItemClick passes the position as the result.
     */
    public final static int RESULT_NONE = -1; 
    public final static int RESULT_DETAIL = 0; 
    public final static int RESULT_ADD = 1; 
    public final static int RESULT_SUB = 2; 
    public final static int RESULT_DEL = 3; 
    
    @InjectView(R.id.header)
    private View header;

    private ShoppingListLine sline;

    @Inject
    protected ShoppingListManager shoppingListManager;

    @Inject
    protected OwnRecipeManager ownRecipeManager;

    @Override
    protected String googleAnalyticsName()
    {
        return "mylist_context_menu";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appie_context_menu);
        // Set first so that leaving the menu without a pick reports no action.
        setResult(RESULT_NONE);
        sline = shoppingListManager.getShoppingListLine(getIntent().getIntExtra(INTENT_KEY_SHOPPING_LIST_INDEX, 0));

        setHeader();
        
        setListAdapter(new MyListContextMenuAdapter(sline, getIntent().getIntExtra(INTENT_KEY_SHOPPING_LIST_INDEX, 0)));
    }

    protected void setHeader(){        
        final UpdateableImageView icon = (UpdateableImageView) header.findViewById(R.id.header_icon);
        icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The padding is in raw pixels and is not scaled by density.
        icon.setPadding(7, 0, 7, 0);
        
        // Tabs and newlines become spaces so the title stays on one header line.
        String title = sline.getTitle().replace("\n", " ").replace("\t", " ");
        // A title longer than 40 characters is cut to its first 39 plus "...". For example, a
        // 45-character title becomes 42 characters, while a 40-character title is kept whole.
        if (title.length() > 40) {
            title = title.substring(0, 39).concat("...");
        }
        
        int itemCount = sline.getItemQuantity();
        // The item count is appended in brackets, for example a title followed by " (3)".
        title = title + " (" + itemCount + ")";
        
        final TextView textView = (TextView) header.findViewById(R.id.title);
        textView.setText(title);        
    }
    
    /**
     * Adapter positions stand for the actions 0 to 3. When the view row is disabled, only three
     * rows are shown, and getView shifts each position by one so they map to add, remove and
     * delete.
     */
    private class MyListContextMenuAdapter extends BaseAdapter
    {

        // ///// CONSTRUCTOR
        public MyListContextMenuAdapter(final ShoppingListLine sline, int index)
        {
            super();
            this.sline = sline;
            this.index = index;
        }

        private final ShoppingListLine sline;
        private final int index;

        @Override
        public boolean isEnabled(final int position)
        {
            final boolean isEnabled;
            switch (position)
            {
            case 0: // Bekijk artikel / Bon toevoegen
                // Because && binds tighter than ||, the own-recipe case needs both an id other
                // than -1 and a recipe found by the manager. Any one of the other non-null fields
                // is enough on its own.
                isEnabled = sline.getBonusPromotion() != null || sline.getCustomItemSLI() != null || sline.getListNoteSLI() != null
                        || sline.getNewProduct() != null || sline.getRecipeID() != null || sline.getOwnRecipeID() != -1
                        && ownRecipeManager.getOwnRecipe(sline.getOwnRecipeID()) != null;
                break;
            case 1: // Item toevoegen
                // Adding is blocked for lines that hold a list note.
                isEnabled = sline.getListNoteSLI() == null;
                break;
            case 2: // Item verwijderen
                // Removing is only allowed above a quantity of 1, so this row never takes the
                // count below 1; deleting the whole line is row 3.
                isEnabled= sline.getItemQuantity() > 1;
                break;
            case 3: // Boodschap verwijderen
                isEnabled = true;
                break;
            default:
                isEnabled = false;
            }
            return isEnabled;
        }

        @Override
        public int getCount()
        {
            // When nothing can be viewed or edited, the first row is left out entirely instead of
            // being shown greyed.
            if (isEnabled(0))
            {
                return 4;
            }
            else
            {
                return 3;
            }
        }

        @Override
        public Object getItem(final int position)
        {
            // Every row refers to the same line, so the position is ignored.
            return sline;
        }

        @Override
        public long getItemId(final int position)
        {
            return position;
        }

        @Override
        public View getView(int position, final View convertView, final ViewGroup parent)
        {
            final int rowResId = R.layout.appie_context_menu_list_row;
            // A fresh row is inflated on each call and convertView is not reused, so no listener
            // or icon from an earlier row carries over.
            final View view = getLayoutInflater().inflate(rowResId, null);

            String title = null;
            final TextView textView = (TextView) view.findViewById(R.id.TextView01);

            final int textEnabledColor = getResources().getColor(R.color.black);
            final int textDisabledColor = getResources().getColor(R.color.AH_background_grey);

            if (!isEnabled(0))
            {
                // For example, when row 0 is hidden, list position 0 becomes action 1 (add) and
                // position 2 becomes action 3 (delete).
                position++;
            }
            final boolean buttonEnabled = isEnabled(position);

            switch (position)
            {
            case 0: // Bekijk artikel / Bon toevoegen
                if (sline.getBonusPromotion() != null)
                {
                    title = getResources().getString(R.string.mylist_lp_view_bonus);
                }
                else if (sline.getNewProduct() != null)
                {
                    title = getResources().getString(R.string.mylist_lp_view_newprod);
                }
                else if (sline.getRecipeID() != null || sline.getOwnRecipeID() != -1)                    
                {
                    title = getResources().getString(R.string.mylist_lp_view_recipe);
                }
                else
                {
                    // When none of the fields above is set, a line with a bought product gets an
                    // empty title and any other line gets the edit label.
                    if (sline.getBoughtProduct() != null)
                    {
                        title = "";
                    }
                    else
                    {
                        title = getResources().getString(R.string.mylist_lp_edit);
                    }
                }
                break;
            case 1: // Item toevoegen
                title = getResources().getString(R.string.mylist_lp_add);
                final ImageButton ibPlus = (ImageButton) view.findViewById(R.id.ImageButton01);
                ibPlus.setVisibility(View.VISIBLE);
                ibPlus.setBackgroundResource(R.drawable.button_add_icon);
                ibPlus.setEnabled(buttonEnabled);

                // A click listener is attached only to enabled rows; disabled rows keep their
                // greyed text and icon without one.
                if (buttonEnabled)
                {
                    view.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Uses the line index from the intent, not the row position, to pick
                            // the line.
                            shoppingListManager.addShoppingListItemToShoppingListLine(index);
                            setHeader();
                            // Rebuilding the rows re-checks the enabled states. For example, going
                            // from quantity 1 to 2 enables the remove row.
                            notifyDataSetChanged();
                            // Each tap overwrites the result, so the last add or remove is what
                            // the caller sees, and the menu stays open.
                            setResult(RESULT_ADD);
                        }
                    });
                }
                break;
            case 2: // Item verwijderen
                title = getResources().getString(R.string.mylist_lp_sub);
                final ImageButton ibMin = (ImageButton) view.findViewById(R.id.ImageButton01);
                ibMin.setVisibility(View.VISIBLE);
                ibMin.setBackgroundResource(R.drawable.button_min_icon);
                ibMin.setEnabled(buttonEnabled);

                if (buttonEnabled)
                {
                    view.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            shoppingListManager.removeShoppingListItemFromShoppingListLine(index);
                            setHeader();
                            notifyDataSetChanged();
                            setResult(RESULT_SUB);
                        }
                    });
                }
                break;
            case 3: // Boodschap verwijderen
                title = getResources().getString(R.string.mylist_lp_del);
                final ImageButton ibDel = (ImageButton) view.findViewById(R.id.ImageButton01);
                ibDel.setVisibility(View.VISIBLE);
                ibDel.setBackgroundResource(R.drawable.button_delete_icon);
                ibDel.setEnabled(buttonEnabled);
                // Delete is always enabled and closes the menu at once with RESULT_DEL.
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        setResult(RESULT_DEL);
                        finish();
                    }
                });
            }
            textView.setText(title);
            textView.setTextColor(buttonEnabled ? textEnabledColor : textDisabledColor);
            return view;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        // A row tapped here reports its position as the result, for example 0 for RESULT_DETAIL.
        // Positions 1 and 2 are skipped because the add and remove rows handle their own clicks.
        if ((position != RESULT_ADD) && (position != RESULT_SUB))
        {
            setResult(position);
            finish();
        }
    }
}
