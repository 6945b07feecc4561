/*
 * Function0 that either returns a WebContentState's content or binds a
 * ManualSeldeNexEntryFragment's view, depending on kind. The binding branch looks up required
 * children of requireView() in a fixed order and records the id it is seeking before each lookup.
 * If every lookup succeeds, it builds a ManualBonusCardEntryBinding with the root view cast to
 * LinearLayout. If any lookup fails, it throws a NullPointerException naming the resource of the
 * first missing id. The fragment must already have a view when this runs.
 */
package webview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBindings;
import app.scan.entry.ManualSeldeNexEntryFragment;
import databinding.ManualBonusCardEntryBinding;

public final class ViewBinder implements Function0 {

    public final int kind;
    public final Object owner;

    /**
     * Kind 0 expects a WebContentState owner; any other value expects a
     * ManualSeldeNexEntryFragment, and a mismatch throws ClassCastException.
     */
    public ViewBinder(Object instance, int kind) {
        this.kind = kind;
        this.owner = instance;
    }

    @Override
    public final Object invoke() {
        final Object owner = this.owner;
        switch (kind) {
            case 0:
                WebContentState _this = (WebContentState) owner;
                // Content is read at each invocation, not captured when the object is created.
                return _this.getContent();
            default:
                ManualSeldeNexEntryFragment frag = (ManualSeldeNexEntryFragment) owner;
                KProperty<Object>[] binding_delegate = ManualSeldeNexEntryFragment.bindingProperties;
                // requireView throws IllegalStateException if the fragment's view has not been
                // created yet or has already been destroyed.
                View view = frag.requireView();
                // Each required child is looked up in turn; the id of the first missing one is reported.
                int id = 2131361983;
                // findChildViewById returns null when no descendant has the id; that null drives
                // the nested checks, and a present view of the wrong type fails the cast instead.
                ImageView back = (ImageView) ViewBindings.findChildViewById(view, id);
                if (back != null) {
                    id = 2131361992;
                    EditText barcode = (EditText) ViewBindings.findChildViewById(view, id);
                    if (barcode != null) {
                        id = 2131362204;
                        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (layout != null) {
                            id = 2131362207;
                            Button confirm = (Button) ViewBindings.findChildViewById(view, id);
                            if (confirm != null) {
                                id = 2131362341;
                                ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (loading != null) {
                                    id = 2131362342;
                                    ScrollView root = (ScrollView) ViewBindings.findChildViewById(view, id);
                                    if (root != null) {
                                        id = 2131362343;
                                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (title != null) {
                                            id = 2131362344;
                                            TextView text = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (text != null) {
                                                // Example: if the toolbar lookup returns null, id
                                                // keeps this value, control falls out of every
                                                // enclosing if, and the exception names this
                                                // resource.
                                                id = 2131363455;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                if (toolbar != null) {
                                                    id = 2131363563;
                                                    TextView error = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (error != null) {
                                                        // The root view is cast to LinearLayout here, so a
                                                        // different root type throws ClassCastException even
                                                        // when every child was found.
                                                        return new ManualBonusCardEntryBinding(
                                                                (LinearLayout) view,
                                                                barcode,
                                                                confirm,
                                                                loading,
                                                                root,
                                                                title,
                                                                text,
                                                                toolbar,
                                                                error
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its package:type/entry name so the message
                // identifies the view.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
