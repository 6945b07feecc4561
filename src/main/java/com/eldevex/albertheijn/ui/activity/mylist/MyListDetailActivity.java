/*
 * Lets the user type or edit the text of one list item and returns it to the caller. Any text
 * passed in the itemText extra is shown in an EditText. Tapping Save or pressing Enter calls
 * finishEditing, which returns the trimmed text with RESULT_OK under the same key. Empty or
 * whitespace-only input is ignored and the screen stays open.
 */
package com.eldevex.albertheijn.ui.activity.mylist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class MyListDetailActivity extends AbstractBaseActivity {

	public static final String INTENT_KEY_ITEM = "itemText";

	@InjectView(R.id.sli_edit)
	private EditText textEdit;
	@InjectView(R.id.save_button)
	private Button save;

	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;
	
	@InjectResource(R.string.mylist_detail_title)
	private String title;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylist_detail);

		// The font is loaded from the assets each time the activity is created.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(title);
		
		String itemText = getIntent().getStringExtra(INTENT_KEY_ITEM);
		if (itemText != null) {
			textEdit.setText(itemText);
		}
		
		save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				finishEditing();
			}
		});

		textEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME action buttons may pass a null event, so only a key event carrying the Enter
				// keycode saves here. Returning false lets the default editor handling continue.
				if(event != null)
				{
					if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					{
						finishEditing();
					}
				}
				return false;
			}
		});
	}

	public void finishEditing(){
		// Null text and whitespace-only text are both rejected, so "   " leaves the screen open
		// with no result.
		if(!(textEdit.getText() == null || "".equals(textEdit.getText().toString().trim())))
		{
			final Intent intent = new Intent();
			// The text is trimmed before it is returned, so " Milk " comes back as "Milk".
			intent.putExtra(INTENT_KEY_ITEM, textEdit.getText().toString().trim());
			setResult(RESULT_OK, intent);

			InputMethodManager imm = (InputMethodManager)getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// The soft keyboard is hidden before finishing so it does not stay on screen over the
			// caller.
			imm.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
			finish();
		}
	}
	
	@Override
	protected String googleAnalyticsName() {
		return "mylist_detail";
	}


}
