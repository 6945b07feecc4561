/*
 * Handles a click in the confirm dialog, whatever the button. It tracks two analytics events, then
 * deletes every stricken line from the owner's current list.
 */
package app.mylist.view

import android.content.DialogInterface
import app.analytics.events3.DeleteAllCrossedProductsEvent as RemoveCrossedOffTapped
import app.analytics.events3.MyListActionHandler
import my.ActionType as MyListAnalyticsEvent
import logging.Logger as Logger2
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ListLine

class RemoveCrossedOffListener(private val owner: ConfirmDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val listAnalyticsManager = owner.analyticsManager
        listAnalyticsManager.eventTracker.track(RemoveCrossedOffTapped)
        MyListAnalyticsEvent.MY_LIST_REMOVE_ALL_CROSSED_OFF.let {
            listAnalyticsManager.eventTracker.track(MyListActionHandler.createMyListEvent(listAnalyticsManager, it))
        }

        // When no list is loaded, nothing is deleted, but both analytics events above have already
        // been sent.
        owner.orderModeHelper.myList?.let { list: MyList ->
            val linesToRemove = list.lines.filter(ListLine<*>::isStricken)
            val logger = Logger2.tag("SYNC_TAG")
            // For example, with 3 of 10 lines crossed off, this logs "User deleting 3 crossed
            // lines from 10 in MyList."
            logger.log("User deleting " + linesToRemove.size + " crossed lines from " + list.lineCount + " in MyList.")
            list.delete(linesToRemove)
        }
    }
}
