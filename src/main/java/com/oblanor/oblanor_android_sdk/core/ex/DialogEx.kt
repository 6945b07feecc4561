/*
 * Shows dialog and bottom-sheet fragments once the host activity is resumed. Bottom sheets leave
 * the timing to BottomSheetObserver.showWhenResumed. Plain dialogs are shown at once when resumed;
 * otherwise the fragment and activity are stored on a DialogObserver, which is then registered on
 * the activity's lifecycle.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import app.dialog4.BottomSheetObserver
import app.dialog4.DialogObserver

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import androidx.appcompat.app.AppCompatActivity

fun BottomSheetDialogFragment.showBottomDialogFragment(
    launcher: BottomSheetObserver,
    activity: FragmentActivity
) {
    launcher.showWhenResumed(this, activity)
}

fun DialogFragment.showDialogFragment(
    launcher: DialogObserver,
    activity: FragmentActivity
) {
    // Below RESUMED the show is deferred instead of running a fragment transaction that could come
    // after state is saved.
    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        show(activity.supportFragmentManager, null)
    } else {
        // Both fields are set before addObserver, because registering can deliver lifecycle events
        // to the observer straight away.
        launcher.activity = activity
        launcher.dialogFragment = this
        activity.lifecycle.addObserver(launcher)
    }
}

fun BottomSheetDialogFragment.showBottomDialogFragment(
    launcher: BottomSheetObserver,
    activity: AppCompatActivity
) {
    launcher.showWhenResumed(this, activity)
}

/**
 * Same as the FragmentActivity overload, for an AppCompatActivity.
 */
fun DialogFragment.showDialogFragment(
    launcher: DialogObserver,
    activity: AppCompatActivity
) {
    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        show(activity.supportFragmentManager, null)
    } else {
        launcher.activity = activity
        launcher.dialogFragment = this
        activity.lifecycle.addObserver(launcher)
    }
}
