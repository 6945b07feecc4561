/*
 * Hosts the store detail screen. It reads the required store id extra from the launching intent
 * and places a StoreDetailFragment for that id in the container. The toolbar's home item acts as
 * back.
 */
package nl.ah.appie.store.ui

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.ActivityHelper
import helpers.getRequiredInt
import helpers.requireExtras
import app.belbetor.ui.InjectedActivity

@AndroidEntryPoint
class StoreDetailActivity : InjectedActivity(2131558570) {

  companion object {

    const val EXTRA_STORE_ID = "EXTRA_STORE_ID"

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityHelper.setup(this)

    val storeId = getRequiredInt(EXTRA_STORE_ID, intent.requireExtras())
    val fragmentManager = supportFragmentManager
    // Adding is skipped when a fragment with this tag already exists, as after recreation when the
    // fragment manager restores it, so a second copy is never stacked in the container.
    if (fragmentManager.findFragmentByTag(StoreDetailFragment.TAG) == null) {
      fragmentManager.beginTransaction()
          .add(R.id.container, StoreDetailFragment.newInstance(storeId), StoreDetailFragment.TAG)
          .commit()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }


}
