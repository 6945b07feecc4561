/*
 * Hosts one bonus-group detail fragment that follows the group identifier in the launching or
 * newest intent. showAlvoVan replaces the container's fragment only when the identifier differs
 * from the last one shown. That identifier is saved and restored with the instance state, so a
 * recreated activity keeps its restored fragment instead of swapping it. Child fragments reported
 * later are pushed on top of it onto the back stack.
 */
package nl.ah.appie.app.bonus

import com.eldevex.albertheijn.R

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import base.ActivityBase
import bonus6.AlvoVanIdentifier
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.runIfStateNotSaved
import app.bonus2.BonusComponent
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.WindowInsetsController
import ui.configureWindow
import javax.inject.Inject
import navigation.FragmentNavigator as FragmentFactory

/**
 * An Activity that shows the bonus group passed in its launching intent.
 */
@AndroidEntryPoint
class BonusDetailFromListActivity : ActivityBase(
    R.layout.activity_bonus_detail_from_list
), FragmentInsetsListener {

  override fun onChildFragmentAdded(fragment: Fragment) {
    supportFragmentManager.runIfStateNotSaved {
      // Using addToBackStack(null) lets Back return from the child to the detail fragment.
      commit { replace(R.id.fragmentContainer, fragment); addToBackStack(null) }
    }
  }

  /**
   * Stays null until a group is first shown or restored; showAlvoVan compares it by equals.
   */
  private var alvoVanIdentifier: AlvoVanIdentifier? = null

  @Inject
  lateinit var fragmentFactory: FragmentFactory

  init {
    // Hilt's generated base is not in the tree: the app component injects once a context exists.
    addOnContextAvailableListener { inject() }
  }

  override fun inject() = (getComponent() as BonusComponent).injectBonusDetailFromListActivity(this)

  fun showAlvoVan(intent: Intent) {
    // An intent without this extra leaves the current fragment untouched.
    intent.getParcelableExtra<AlvoVanIdentifier>("bonus_group_identifier")?.let { groupId ->
      if (alvoVanIdentifier == null || alvoVanIdentifier != groupId) {
        this.alvoVanIdentifier = groupId

        supportFragmentManager.commit {
          setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
          // Uses the tag TAG, so the detail fragment can later be found by that tag.
          replace(R.id.fragmentContainer, fragmentFactory.alvoVan(groupId, null), TAG)
        }
        // Runs the replace right away, so the new fragment is attached when showAlvoVan returns.
        supportFragmentManager.executePendingTransactions()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    configureWindow(this)
    // The shown fragments take the system bars' insets of the root layout.
    WindowInsetsController(supportFragmentManager, window, parentView = findViewById<ViewGroup>(R.id.rootLayout))

    // Restored before showAlvoVan, so after recreation the unchanged intent finds its group
    // already shown and the restored fragment stays in place.
    this.alvoVanIdentifier = savedInstanceState?.getParcelable(BONUS_GROUP_IDENTIFIER)
    showAlvoVan(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    showAlvoVan(intent)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      // Toolbar Up behaves like Back, popping any stacked child fragment before closing the
      // activity.
      onBackPressed()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // This runs after onCreate, where the same value has already been read and used; here it is
    // only set again.
    this.alvoVanIdentifier = savedInstanceState.getParcelable(BONUS_GROUP_IDENTIFIER)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Stores null when no group was shown, so the restored value is null as well.
    outState.putParcelable(BONUS_GROUP_IDENTIFIER, this.alvoVanIdentifier)
    super.onSaveInstanceState(outState)
  }

  companion object {
    private const val BONUS_GROUP_IDENTIFIER = "BONUS_GROUP_IDENTIFIER"

    private const val TAG = "AlvoVanFragment"
  }
}
