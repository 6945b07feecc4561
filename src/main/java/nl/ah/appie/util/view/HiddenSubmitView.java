/*
 * Shows a compact form that switches between a single link and a text input with a submit button,
 * driven by a three-value state. setState is the one place that turns a state into visibility,
 * button loading and enabled flags, text clearing and keyboard show or hide. onAttachedToWindow
 * wires up the click, text and editor-action listeners and chooses between the full and short hint
 * by measured width. Saving freezes only this view; its text and state travel in SavedState and
 * are reapplied through the input and setState on restore.
 */
package nl.ah.appie.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.shared.common.ui.ShowKeyboardRunnable;
import app.shared.common.ui.databinding.HiddenSubmitViewBinding;
import app.shared.common.ui.listener.EditorActionListener;
import app.shared.common.ui.listener.HintFitListener;
import app.shared.common.ui.listener.LinkClickListener;
import app.shared.common.ui.listener.SubmitClickListener;

import com.eldevex.albertheijn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import timber.log.Timber;

import java.io.Serializable;

public final class HiddenSubmitView extends ConstraintLayout {
    public final HiddenSubmitViewBinding binding;
    /**
     * Stored by setOnSubmit and returned by getOnSubmit. The shown code never invokes it directly.
     */
    public Function1<? super CharSequence, Unit> onSubmit;
    /**
     * Starts as Hidden, but the constructor never calls setState. Child visibility therefore
     * follows the layout until setState is first called.
     */
    private SubmitState state = SubmitState.Hidden;
    public final String hintText;
    public final String shortHintText;
    public final String clickText;
    public final String submitText;
    /**
     * When false, setState neither focuses the input nor shows or hides the soft keyboard in any
     * state.
     */
    public boolean enableShowKeyboard = true;
    public final TextWatcher textWatcher;
    /**
     * Kept so the previous listener can be removed before a new one is added on each attach, which
     * stops listeners from stacking up.
     */
    private View.OnLayoutChangeListener hintFitListener;

    /**
     * Carries the input text and the submit state on top of the superclass state.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
                return new SavedState(source, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public final String text;
        public final SubmitState state;

        /**
         * Reads in the same order that writeToParcel writes: super state, then the text, then the
         * state. A null string becomes empty, and anything that is not a SubmitState falls back to
         * Hidden.
         */
        public SavedState(Parcel parcel, DefaultConstructorMarker marker) {
            super(parcel);
            String readString = parcel.readString();
            if (readString == null) {
                readString = "";
            }
            Serializable readSerializable = parcel.readSerializable();
            if (!(readSerializable instanceof SubmitState)) {
                readSerializable = null;
            }
            SubmitState submitState = (SubmitState) readSerializable;
            this.text = readString;
            this.state = submitState == null ? SubmitState.Hidden : submitState;
        }

        public SavedState(Parcelable parcelable, String str, SubmitState submitState) {
            super(parcelable);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "text");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(submitState, "state");
            this.text = str;
            this.state = submitState;
        }

        /**
         * Writes the text before the state, and the parcel constructor relies on that order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
            super.writeToParcel(parcel, i);
            parcel.writeString(this.text);
            parcel.writeSerializable(this.state);
        }
    }

    public enum SubmitState {
        Input,
        Loading,
        Hidden
    }

    /**
     * Each required child is looked up in turn. missingId is advanced before each lookup, so the
     * exception at the end names the first child that is absent. For example, if the button is
     * found but the input is not, the message names hidden_submit_view_input.
     */
    public HiddenSubmitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.hidden_submit_view, this);
        int missingId = R.id.hidden_submit_view_button;
        ProgressButton button = (ProgressButton) findViewById(R.id.hidden_submit_view_button);
        if (button != null) {
            missingId = R.id.hidden_submit_view_input;
            EditText input = (EditText) findViewById(R.id.hidden_submit_view_input);
            if (input != null) {
                missingId = R.id.hidden_submit_view_link;
                Button link = (Button) findViewById(R.id.hidden_submit_view_link);
                if (link != null) {
                    HiddenSubmitViewBinding newBinding = new HiddenSubmitViewBinding(this, button, input, link);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newBinding, "HiddenSubmitViewBinding.\u2026ater.from(context), this)");
                    this.binding = newBinding;
                    // The hint, the short hint, the link text and the submit text each fall back to a
                    // fixed English string when unset.
                    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HiddenSubmitView);
                    // Each of the four strings is read independently, so setting only the hint
                    // still leaves the short hint at its default.
                    String string = obtainStyledAttributes.getString(R.styleable.HiddenSubmitView_android_hint);
                    if (string == null) {
                        string = "Type here";
                    }
                    this.hintText = string;
                    string = obtainStyledAttributes.getString(R.styleable.HiddenSubmitView_hiddenSubmitShortHint);
                    if (string == null) {
                        string = "Type here";
                    }
                    this.shortHintText = string;
                    string = obtainStyledAttributes.getString(R.styleable.HiddenSubmitView_hiddenSubmitClickText);
                    if (string == null) {
                        string = "Click here";
                    }
                    this.clickText = string;
                    string = obtainStyledAttributes.getString(R.styleable.HiddenSubmitView_hiddenSubmitText);
                    if (string == null) {
                        string = "Submit";
                    }
                    this.submitText = string;
                    // The four strings are copied into final fields before recycling, so nothing
                    // reads the TypedArray afterwards.
                    obtainStyledAttributes.recycle();
                    // Enables the submit button only while the input holds non-blank text
                    this.textWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                            ProgressButton submitButton = HiddenSubmitView.this.binding.hiddenSubmitViewButton;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(submitButton, "binding.hiddenSubmitViewButton");
                            // Whitespace-only text such as "  " counts as blank and disables the
                            // button, and so does null.
                            submitButton.setEnabled(!(sequence == null || StringsKt.isBlank(sequence)));
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                        }
                    };
                    // Returning here skips the throw below, which is reached only when one of the
                    // three lookups returned null.
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * True shows the input and button and hides the link; false does the reverse. Hidden children
     * use GONE, so they take no layout space.
     */
    public final void setFormVisible(boolean z) {
        View view = this.binding.hiddenSubmitViewInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "hiddenSubmitViewInput");
        // i starts as VISIBLE and is flipped to GONE when the form is shown, which gives the link
        // the opposite visibility of the other two children.
        int i = View.VISIBLE;
        view.setVisibility(z ? View.VISIBLE : View.GONE);
        view = this.binding.hiddenSubmitViewButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "hiddenSubmitViewButton");
        view.setVisibility(z ? View.VISIBLE : View.GONE);
        view = this.binding.hiddenSubmitViewLink;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "hiddenSubmitViewLink");
        if (z) {
            i = View.GONE;
        }
        view.setVisibility(i);
    }

    public final boolean getEnableShowKeyboard() {
        return this.enableShowKeyboard;
    }

    public final Function1<CharSequence, Unit> getOnSubmit() {
        return (Function1<CharSequence, Unit>) this.onSubmit;
    }

    public final SubmitState getState() {
        return this.state;
    }

    /**
     * Returns the live input contents, so the result changes as the user types.
     */
    public final String getText() {
        EditText editText = this.binding.hiddenSubmitViewInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.hiddenSubmitViewInput");
        return editText.getText().toString();
    }

    /**
     * This runs on every attach. Every listener is replaced or re-registered here rather than in
     * the constructor, and the link and button texts are applied from the constructor's
     * attributes.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextView textView = this.binding.hiddenSubmitViewLink;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.hiddenSubmitViewLink");
        textView.setOnClickListener(new LinkClickListener(textView, this));
        textView.setText(this.clickText);
        EditText editText = this.binding.hiddenSubmitViewInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.hiddenSubmitViewInput");
        ProgressButton progressButton = this.binding.hiddenSubmitViewButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressButton, "binding.hiddenSubmitViewButton");
        String hint = this.hintText;
        String shortHint = this.shortHintText;
        // Show the full hint only if it fits into the input's content width
        if (editText.isLaidOut() && !editText.isLayoutRequested()) {
            // The width excludes padding. For example, a 300px input with 16px padding on each
            // side leaves 268px, so a hint that measures 270px gets the short text.
            int availableWidth = editText.getMeasuredWidth() - editText.getPaddingLeft() - editText.getPaddingRight();
            if (editText.getPaint().measureText(hint) <= availableWidth) {
                editText.setHint(hint);
            } else {
                editText.setHint(shortHint);
            }
        } else {
            // Before layout, the choice is deferred to a layout-change listener with both hints.
            // Any earlier listener is removed first, so repeated attaches leave exactly one.
            editText.removeOnLayoutChangeListener(this.hintFitListener);
            this.hintFitListener = new HintFitListener(editText, hint, shortHint);
            editText.addOnLayoutChangeListener(this.hintFitListener);
        }
        // Removing before adding keeps a single registration of the watcher across repeated
        // attaches.
        editText.removeTextChangedListener(this.textWatcher);
        editText.addTextChangedListener(this.textWatcher);
        // A new editor-action listener replaces the previous one, because
        // setOnEditorActionListener holds only one.
        editText.setOnEditorActionListener(new EditorActionListener(this, progressButton));
        progressButton = this.binding.hiddenSubmitViewButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressButton, "binding.hiddenSubmitViewButton");
        EditText editText2 = this.binding.hiddenSubmitViewInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText2, "binding.hiddenSubmitViewInput");
        progressButton.setText(this.submitText);
        // The click listener receives the input view as well as this view.
        progressButton.setOnClickListener(new SubmitClickListener(this, editText2));
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcelable, "instanceState");
        // Any other Parcelable is handed to the superclass unchanged, and the text and state stay
        // as they are.
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            // The text is restored before the state. That way setState(Input) computes the
            // button's enabled flag from the restored text, and setState(Hidden) then clears it.
            this.binding.hiddenSubmitViewInput.setText(savedState.text);
            setState(savedState.state);
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    // Child views are not saved or restored on their own; their state lives in SavedState
    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        dispatchThawSelfOnly(container);
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        // Saving is also limited to this view, matching the restore side, so the children's own
        // savers never run.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        EditText editText = this.binding.hiddenSubmitViewInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.hiddenSubmitViewInput");
        // The current text and state are captured together, which lets a form that was Loading or
        // Input return to the same state with its text.
        return new SavedState(onSaveInstanceState, editText.getText().toString(), this.state);
    }

    public final void setEnableShowKeyboard(boolean z) {
        this.enableShowKeyboard = z;
    }

    public final void setOnSubmit(Function1<? super CharSequence, Unit> lVar) {
        this.onSubmit = lVar;
    }

    public final void setState(SubmitState submitState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(submitState, "value");
        // Logs every transition, including one to the same state.
        Timber.d("Change state " + this.state.name() + " -> " + submitState.name() + ".", new Object[0]);
        // The field is assigned before the switch, so getState already reports the new value even
        // when a branch returns early.
        this.state = submitState;
        InputMethodManager inputMethodManager;
        switch (this.state) {
            case Input: {
                setFormVisible(true);
                ProgressButton progressButton = this.binding.hiddenSubmitViewButton;
                EditText editText = this.binding.hiddenSubmitViewInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.hiddenSubmitViewInput");
                Editable text = editText.getText();
                // The enabled flag is recomputed with the watcher's rule, because entering Input
                // may not change the text and so may not fire the watcher.
                progressButton.setEnabled(!(text == null || StringsKt.isBlank(text)));
                progressButton.setLoading(false);
                if (this.enableShowKeyboard) {
                    this.binding.hiddenSubmitViewInput.requestFocus();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "view");
                    // The keyboard request is posted to the view's queue, so it runs after this
                    // call returns and after the focus request above.
                    post(new ShowKeyboardRunnable(this));
                }
                break;
            }
            case Loading: {
                setFormVisible(true);
                this.binding.hiddenSubmitViewButton.setLoading(true);
                // With the keyboard feature off, Loading only shows the form and starts the
                // spinner.
                if (!this.enableShowKeyboard) {
                    return;
                }
                Context context = getContext();
                Object systemService = context.getApplicationContext().getSystemService("input_method");
                // A missing service, or one of another type, skips the hide instead of throwing.
                inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
                if (inputMethodManager == null) {
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                break;
            }
            case Hidden: {
                setFormVisible(false);
                this.binding.hiddenSubmitViewButton.setLoading(false);
                EditText editText = this.binding.hiddenSubmitViewInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.hiddenSubmitViewInput");
                // Hiding throws away any typed text. A later switch to Input therefore starts
                // empty, with the button disabled.
                editText.getText().clear();
                // With the keyboard feature off, Hidden stops after clearing the text.
                if (!this.enableShowKeyboard) {
                    return;
                }
                Context context = getContext();
                Object systemService = context.getApplicationContext().getSystemService("input_method");
                inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
                if (inputMethodManager == null) {
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                break;
            }
        }
    }

    /**
     * The input is written only when the text differs. This keeps the cursor in place and avoids
     * firing the text watcher for the same value.
     */
    public final void setText(String str) {
        EditText editText = this.binding.hiddenSubmitViewInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.hiddenSubmitViewInput");
        if (!kotlin.jvm.internal.Intrinsics.areEqual(str, editText.getText().toString())) {
            editText = this.binding.hiddenSubmitViewInput;
            editText.setText(str);
            // The cursor moves to the end of the new text; a null string puts it at position 0.
            editText.setSelection(str != null ? str.length() : 0);
        }
    }
}
