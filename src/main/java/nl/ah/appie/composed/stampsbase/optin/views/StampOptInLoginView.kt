/*
 * Displays the login opt-in content. The binding inflates the layout into this view on
 * construction, bindTo fills the texts and routes the two buttons to the listener, and
 * getContentDesc joins whatever text is currently shown.
 */
package nl.ah.appie.composed.stampsbase.optin.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import itemviews.ItemBoundView
import logindatabinding.StampOptInLoginViewBinding
import stampoptin.OptInClickListener
import stampoptin.OptInItems

class StampOptInLoginView(context: Context, attrs: AttributeSet?) :
    ItemBoundView<OptInItems.LoginItem>(context, attrs, DEFAULT_STYLE) {

    val binding = StampOptInLoginViewBinding.inflate(LayoutInflater.from(context), this)

    fun bindTo(item: OptInItems.LoginItem, clickListener: OptInClickListener) {
        binding.title.setText(item.title)
        binding.optInText.setText(item.optInText)
        binding.loginButton.setText(item.loginButtonText)
        // setOnClickListener replaces any earlier listener, so rebinding a reused view does not
        // stack handlers.
        binding.loginButton.setOnClickListener { clickListener.onLoginClicked() }
        binding.registerButton.setText(item.registerButtonText)
        binding.registerButton.setOnClickListener { clickListener.onRegisterClicked() }
    }

    override fun getContentDesc(): String =
        "${binding.title.text} ${binding.optInText.text} ${binding.loginButton.text} ${binding.registerButton.text}"

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is looked up.
         */
        const val DEFAULT_STYLE: Int = 0
    }
}
