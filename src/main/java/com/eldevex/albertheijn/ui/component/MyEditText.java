/*
 * Extends the text field so that pressing the D-pad center or Enter key notifies its key listeners
 * instead of passing the key to the base class. Each constructor creates the listener list,
 * setListener keeps at most one listener, and the fire methods call each listener in the list.
 */
package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.eldevex.albertheijn.ui.component.listener.EditTextKeyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that notifies its listener when enter is pressed.
 */
public class MyEditText extends EditText {
    private List<EditTextKeyListener> listeners;
    public MyEditText(Context context) {
        super(context);
        listeners = new ArrayList<EditTextKeyListener>();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new ArrayList<EditTextKeyListener>();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listeners = new ArrayList<EditTextKeyListener>();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Both enter keys return true without calling the superclass, so the base class never sees
        // them; other keys return the superclass result.
        boolean handled = true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            {
                fireEnterPressed();
                break;
            }
            case KeyEvent.KEYCODE_ENTER:{
                fireEnterPressed();
                break;
            }
            default:{
                handled = super.onKeyDown(keyCode, event);
                break;
            }
         }
        return handled;
    }

    public void setListener(EditTextKeyListener listener) {
        if (listener != null) {
            // A non-empty list is swapped for a fresh one, so each call leaves exactly one
            // listener; null keeps the current ones.
            if (listeners.size() > 0)
                listeners = new ArrayList<EditTextKeyListener>();
            listeners.add(listener);
        }
    }

    public void fireEnterPressed() {
        // With no listener set, this does nothing.
        for(EditTextKeyListener listener : listeners) {
            listener.enterKeyPressed();
        }
    }

    public void fireOtherKeyPressed() {
        for(EditTextKeyListener listener : listeners) {
            listener.otherKeyPressed();
        }
    }
}
