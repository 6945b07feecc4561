/*
 * Lets the user edit a recipe's preparation text and hands the edited text back to the activity
 * that started it. The caller passes the current text in the OWN_RECIPE_PREPARATION extra.
 * onCreate shows that text, or a placeholder hint when it is empty. The save button trims the
 * text, returns it with RESULT_OK under the same key and closes the screen. The menu callbacks
 * hide item02 to item05 and send item01 to MainActivity.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class OwnRecipePreparationEditActivity extends AbstractBaseActivity {

    /**
     * One key serves both the incoming extra and the returned result, so the caller reads the
     * result under the name it wrote.
     */
    public static final String OWN_RECIPE_PREPARATION = "OWN_RECIPE_PREPARATION";

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectResource(R.string.own_recipe_preparation_title)
    private String header;

    @InjectResource(R.string.own_recipe_preparation_placeholder)
    private String hint;

    @InjectView(R.id.preparation_edit)
    private EditText preparationEdit;

    @InjectView(R.id.save_button)
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.own_recipe_preparation_edit);

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);

        actionBarTitle.setText(header);

        String preparation = getIntent().getStringExtra(OWN_RECIPE_PREPARATION);
        assert preparation != null;
        // A non-empty text is pre-filled for editing; an empty one leaves the field blank so the
        // placeholder hint shows instead.
        if (preparation.length() > 0) {
            preparationEdit.setText(preparation);
        } else {
            preparationEdit.setHint(hint);
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTitle();
            }
        });
    }

    /**
     * Unlike the title editor, this accepts any input: an entry of only spaces comes back as an
     * empty string, and "  Bake 20 min " comes back as "Bake 20 min".
     */
    private void saveTitle() {
        final String preparation = preparationEdit.getText().toString().trim();

        final Intent intent = new Intent();
        intent.putExtra(OWN_RECIPE_PREPARATION, preparation);
        // The result is set before finish so the caller's onActivityResult receives the edited
        // text.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Same menu trimming as the other own-recipe screens: item02 to item05 are hidden.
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
                // The item's id is used as the request code for MainActivity.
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
        return "own_recipe_preparation_edit";
    }
}
