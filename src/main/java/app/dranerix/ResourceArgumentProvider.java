package app.dranerix;

import app.helpers.SavedStateHandleExtensions;

import compat.ColorResolver;

import android.graphics.drawable.ColorDrawable;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.model.stampsdigital.GartaTecModel;

/**
 * Function0 whose kind picks the value: 0 gives a colour drawable for a BelbetorSwipeCallback
 * target, any other value reads a required argument from a SavedStateHandle target.
 */
public final class ResourceArgumentProvider implements Function0 {

    public final int kind;

    public final Object target;

    public ResourceArgumentProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ColorDrawable(ColorResolver.getColor(((BelbetorSwipeCallback) this.target).context, 2131099700));
            default:
                // The argument is required, so a missing key is not returned as null.
                return (GartaTecModel) SavedStateHandleExtensions.getRequired((SavedStateHandle) this.target, "arg_stamp_sharing_model");
        }
    }
}
