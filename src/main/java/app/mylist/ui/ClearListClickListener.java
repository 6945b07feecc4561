/*
 * Dialog click handler that ignores which button fired. It records two clear-list analytics
 * events, logs the action, and then deletes every line from either the current order or the
 * shopping list, depending on the view model's order mode. Nothing is deleted when the relevant
 * list is null.
 */
package app.mylist.ui;

import android.content.DialogInterface;

import app.analytics.events3.ClickClearListEvent;
import app.analytics.events3.MyListActionHandler;

import my.ActionType;

import nl.ah.appie.listlogic.mylist.MyList;
import nl.ah.appie.listlogic.order.OrderList;

import ordermode.OrderModeHelper;

import app.tracking6.EventTracker;

public final class ClearListClickListener implements DialogInterface.OnClickListener {

    public final AlertDialogFragment dialog;

    public ClearListClickListener(AlertDialogFragment alertDialogFragment) {
        this.dialog = alertDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        OrderModeViewModel orderModeViewModel = this.dialog.getViewModel();
        MyListActionHandler myListActionHandler = orderModeViewModel.analytics;
        ClickClearListEvent clickClearListEvent = new ClickClearListEvent();
        EventTracker eventTracker = myListActionHandler.eventTracker;
        eventTracker.track(clickClearListEvent);
        // One click produces two tracked events: the ClickClearListEvent and a generic my-list
        // event typed MY_LIST_EMPTY_LIST.
        eventTracker.track(MyListActionHandler.createMyListEvent(myListActionHandler, ActionType.MY_LIST_EMPTY_LIST));
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("SYNC_TAG");
        logger.i("User clearing all items from list.", new Object[0]);
        // In order mode only the order is cleared and the list is left untouched; otherwise only
        // the list is cleared.
        if (orderModeViewModel.getOrderMode()) {
            OrderModeHelper orderModeHelper = orderModeViewModel.orderModeHelper;
            OrderList order = orderModeHelper.getOrder();
            if (order != null) {
                order.deleteAllLines();
                return;
            }
            return;
        }
        OrderModeHelper orderModeHelper2 = orderModeViewModel.orderModeHelper;
        MyList myList = orderModeHelper2.getMyList();
        if (myList != null) {
            myList.deleteAllLines();
        }
    }
}
