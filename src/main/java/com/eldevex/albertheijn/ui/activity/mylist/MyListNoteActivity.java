/*
 * Edits the text of a single list note and hands it back to the caller. If the caller supplies
 * existing_note, the field is prefilled and the screen is in edit mode. Save with non-blank text
 * returns RESULT_EXISTING or RESULT_NEW together with the full text under existing_note, and hides
 * the keyboard. Blank text, or leaving the screen, keeps the RESULT_OK set in onCreate and returns
 * no data.
 */
package com.eldevex.albertheijn.ui.activity.mylist;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * The activity for notes within the list
 */
public class MyListNoteActivity extends AbstractBaseActivity  {


    public static final String KEY_EXISTING_NOTE = "existing_note";
    /**
     * RESULT_NEW has the value 0, the same as Activity.RESULT_CANCELED, so a caller can tell a new
     * note from a cancel only by whether the extra is present.
     */
    public static final int RESULT_NEW = 0;
    public static final int RESULT_EXISTING = 1;

    @InjectResource(R.string.note_title) private String title;

    @InjectView(R.id.action_bar_title) private TextView actionBarTitle;
    @InjectView(R.id.note_edit)        private EditText noteEdit;
    @InjectView(R.id.save_button)      private Button save;
    
    /**
     * Set only when the incoming intent carries existing_note; it chooses the result code on save.
     */
    private boolean isExistingNote = false;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mylist_note);
        
        // Default result when the activity is left without saving a note
        setResult(RESULT_OK);

        // The title font is loaded from the app's assets on every create.
        final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        final String existingNote = getIntent().getStringExtra(KEY_EXISTING_NOTE);
        if (existingNote != null) {
            isExistingNote = true;
            noteEdit.setText(existingNote);
        }
        
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finishEditing();
            }
        });
        
    }
    
    private void finishEditing() {
        // The blank check uses the trimmed text, but the untrimmed text is what gets returned.
        if (noteEdit.getText() != null && !"".equals(noteEdit.getText().toString().trim())) {
            final Intent intent = new Intent();
            intent.putExtra(KEY_EXISTING_NOTE, noteEdit.getText().toString());
            setResult(isExistingNote ? RESULT_EXISTING : RESULT_NEW, intent);
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(noteEdit.getWindowToken(), 0);
        }
        finish();
    }
    
    @Override
    protected String googleAnalyticsName() {
        return "mylist_note";
    }
}
