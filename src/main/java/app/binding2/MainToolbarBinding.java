/*
 * Binds a screen whose vertical-layout root holds a toolbar and its content row, plus two extra
 * views that only inflate fills in. The constructor sets the four final fields. inflate then
 * assigns content and the accept button after construction, so a binding made directly with the
 * constructor has both left null.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import nl.ah.appie.util.view.LottieAnimationButton;

public final class MainToolbarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout toolbarContent;
    @NonNull
    public final LottieAnimationButton shoppingListIcon;
    @NonNull
    public final Toolbar toolbar;

    public MainToolbarBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout toolbarContent, @NonNull LottieAnimationButton shoppingListIcon, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbarContent = toolbarContent;
        this.shoppingListIcon = shoppingListIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /** The terms text of the self-scan terms screen. */
    public View content;

    public View belbetorTermsAcceptButton;

    /** The self-scan terms screen's layout: this toolbar above the terms and their accept button. */
    @NonNull
    public static MainToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the root. The root must be a
        // LinearLayout, or the cast below throws.
        View root = inflater.inflate(com.eldevex.albertheijn.R.layout.belbetor_terms_activity, null, false);
        MainToolbarBinding binding = new MainToolbarBinding((LinearLayout) root,
                root.findViewById(com.eldevex.albertheijn.R.id.toolbar_content),
                root.findViewById(com.eldevex.albertheijn.R.id.shopping_list_icon),
                root.findViewById(com.eldevex.albertheijn.R.id.toolbar));
        // These two are set after construction because they are mutable fields outside the
        // constructor's parameters. findViewById leaves either one null if its id is absent.
        binding.content = root.findViewById(com.eldevex.albertheijn.R.id.content);
        binding.belbetorTermsAcceptButton = root.findViewById(com.eldevex.albertheijn.R.id.belbetor_terms_accept_button);
        return binding;
    }
}
