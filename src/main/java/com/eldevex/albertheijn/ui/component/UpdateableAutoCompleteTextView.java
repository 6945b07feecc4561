/*
 * Auto-complete text field whose suggestion list is rebuilt from a pluggable suggestion provider
 * on every text change. init sets a threshold of 1, installs an empty string adapter, and attaches
 * a text watcher that clears and refills that adapter from the provider. Enter and D-pad center
 * keys are consumed and forwarded to the registered key listener. Clicking a suggestion can
 * optionally hide the soft keyboard.
 */
package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.eldevex.albertheijn.ui.component.listener.EditTextKeyListener;
import com.eldevex.albertheijn.ui.component.provider.AutoCompleteSuggestionProvider;
import com.eldevex.albertheijn.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UpdateableAutoCompleteTextView extends AutoCompleteTextView {
	private AutoCompleteSuggestionProvider suggestionProvider;
	/**
	 * Starts as a LinkedList, but setListener replaces it with an ArrayList so that at most one
	 * listener is held.
	 */
	private List<EditTextKeyListener> listeners = new LinkedList<EditTextKeyListener>();
	private ArrayAdapter<String> adapter;
	private boolean hideSoftKeyboardAfterClick = false; 

	public UpdateableAutoCompleteTextView(Context context) {
		super(context);
		this.init();
	}

	public UpdateableAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public UpdateableAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	@Override
	public <T extends ListAdapter & Filterable> void setAdapter(T obj) {
		// Only ArrayAdapter<String> is accepted; any other adapter type fails this cast with a
		// ClassCastException. The field must hold this adapter because the text watcher edits it
		// directly.
		this.adapter = (ArrayAdapter<String>) obj;
		this.adapter.setNotifyOnChange(true);

		super.setAdapter(adapter);
	}

	private void init() {
		// A threshold of 1 means any non-empty text asks the provider for suggestions.
		this.setThreshold(1);

		// Empty adapter
		this.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_expandable_list_item_1));

		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Here this is the anonymous TextWatcher, so the lock guards only this watcher's
				// callbacks, not the view.
				synchronized (this) {
					// Get suggestion
					String searchTerm = s.toString();
					
					// toString never returns null, so the effective checks are the length and
					// whether a provider has been set. Until setSuggestionProvider is called,
					// typing leaves the list unchanged.
					if (searchTerm != null
							&& searchTerm.length() >= getThreshold()
							&& suggestionProvider != null) {
						
						// The provider is called synchronously on the thread delivering text
						// changes, so a slow provider delays typing.
						List<String> result = suggestionProvider
								.getSuggestionsForTerm(searchTerm);
	
						// Update adapter
						adapter.clear();
		
						// The adapter is cleared first, so a null result leaves an empty
						// suggestion list rather than stale entries.
						if (result != null) {
							for (String suggeststring : result) {
								adapter.add(suggeststring);
							}
		
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) { }
		});
		
		this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The flag defaults to false, so the keyboard stays up unless
				// setHideSoftKeyboardAfterClick(true) was called.
				if(UpdateableAutoCompleteTextView.this.shouldHideSoftKeyboardAfterClick()) {
					UpdateableAutoCompleteTextView.this.hideSoftKeyboard();
				}
			}
		});
	}
	
	public void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
	}
	
	public void showSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED asks the input method to show the keyboard even without an explicit user
		// request.
		imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
	}
	
	protected void suggestionDataSetUpdated(List<String> data, String searchTerm) {
		// Override me!
		Log.d("suggestionDataSetUpdated");
	}

	public final void setSuggestionProvider(
			AutoCompleteSuggestionProvider suggestionProvider) {
		this.suggestionProvider = suggestionProvider;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Enter and center return true without reaching the superclass, so the field gets no
		// default handling such as a newline or an editor action for them. All other keys go to
		// the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			fireEnterPressed();
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	public void fireEnterPressed() {
		for (EditTextKeyListener listener : listeners) {
			listener.enterKeyPressed();
		}
	}

	/**
	 * Null is ignored. A non-null listener replaces any existing one instead of being added
	 * alongside it.
	 */
	public void setListener(EditTextKeyListener listener) {
		if (listener != null) {
			if (listeners.size() > 0) {
				listeners = new ArrayList<EditTextKeyListener>();
			}

			listeners.add(listener);
		}
	}

	public final boolean shouldHideSoftKeyboardAfterClick() {
		return hideSoftKeyboardAfterClick;
	}

	public final void setHideSoftKeyboardAfterClick(boolean hideSoftKeyboardAfterClick) {
		this.hideSoftKeyboardAfterClick = hideSoftKeyboardAfterClick;
	}
}
