/*
 * Lets the user edit a recipe's title and returns the edited title to the activity that started
 * it, under the OWN_RECIPE_TITLE key. onCreate pre-fills the field from the incoming extra, or
 * shows a placeholder hint when it is empty. Both the save button and an Enter key event in the
 * field call saveTitle. saveTitle returns a result and closes the screen only when the trimmed
 * title is not empty, so a blank title keeps the user on this screen. The menu callbacks hide
 * item02 to item05 and send item01 to MainActivity.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class OwnRecipeTitleEditActivity extends AbstractBaseActivity {

    /**
     * Key for both the incoming title and the returned result.
     */
    public static final String OWN_RECIPE_TITLE = "OWN_RECIPE_TITLE";

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectResource(R.string.own_recipe_title_title)
    private String header;

    @InjectResource(R.string.own_recipe_title_placeholder)
    private String hint;

    @InjectView(R.id.title_edit)
    private EditText titleEdit;

    @InjectView(R.id.save_button)
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.own_recipe_title_edit);

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);

        actionBarTitle.setText(header);

        String title = getIntent().getStringExtra(OWN_RECIPE_TITLE);
        assert title != null;
        // An empty incoming title shows the placeholder hint instead of pre-filled text.
        if (title.length() > 0) {
            titleEdit.setText(title);
        } else {
            titleEdit.setHint(hint);
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTitle();
            }
        });
        // Lets the keyboard's Enter key save without tapping the button.
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Editor actions that arrive without a key event are passed on unhandled; only an
                // Enter key event saves, and it is then reported as consumed.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    saveTitle();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Trims before checking, so "  Soup " is returned as "Soup". An input of only spaces trims to
     * "", which sets no result and leaves the activity open.
     */
    private void saveTitle() {
        final String title = titleEdit.getText().toString().trim();
        if (title != null && title.length() > 0) {
            final Intent intent = new Intent();
            intent.putExtra(OWN_RECIPE_TITLE, title);
            // The result is set before finish so the caller's onActivityResult gets the new title.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Same menu trimming as the other own-recipe screens.
        menu.findItem(R.id.item02).setVisible(false);
        menu.findItem(R.id.item03).setVisible(false);
        menu.findItem(R.id.item04).setVisible(false);
        menu.findItem(R.id.item05).setVisible(false);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item01:
                Intent intent = new Intent(this.getBaseContext(), MainActivity.class);
                // The item's id is reused as the request code.
                startActivityForResult(intent, item.getItemId());
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.own_recipe_menu, menu);
        return true;
    }

    @Override
    protected String googleAnalyticsName() {
        // Name this screen reports to analytics.
        return "own_recipe_title_edit";
    }
}
