/*
 * Shows queued status messages one at a time in this text view, keeping each on screen for a
 * minimum time. addMessage appends to a queue and starts a polling loop if none is running. The
 * loop is a Runnable re-posted every 400 ms on the view's Handler, and it decides on each tick
 * whether to swap in the next message or clear the text. The queue, the current message, the
 * last-update time and the running flag are shared between callers and the loop, all under the
 * queue's lock.
 */
package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldevex.albertheijn.util.Log;

import java.util.LinkedList;

/*
* A TextView that will display a StatusMessage (temporary popup) but throttles them (avoids using a new message too quickly)
*  
* */

public class StatusMessageTextView extends TextView  {
	/**
	 * Minimum display time in milliseconds. Because checks run every 400 ms, a message actually
	 * stays up for roughly 2.5 to 2.9 seconds.
	 */
	private long messageShowTime = 2500;

	private LinkedList<MessageInfo> messages = new LinkedList<MessageInfo>();
	private long lastUpdate = 0; // in milliseconds
	/**
	 * True while a check is posted, so further addMessage calls do not start a second loop.
	 */
	private boolean isUpdating = false;
	/**
	 * Null means nothing is shown, so the next tick takes the next queued message right away.
	 */
	private MessageInfo currentMessageInfo = null;

	public StatusMessageTextView(Context context) {
		super(context);
	}

	public StatusMessageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StatusMessageTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addMessage(String message, boolean disposable) {
		synchronized (messages) {

			messages.addLast(new MessageInfo(message, disposable));

			// start new runnable-loop
			if (!isUpdating) {
				Log.d("No post updating atm, do it");
				isUpdating = true;
				this.postMessageCheck();
			}
		}
	}
	
	public void addMessage(String message) {
		this.addMessage(message, false);
	}

	private void postMessageCheck() {
		final Handler handler = this.getHandler();

		if (handler != null) {

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					synchronized (messages) {
					boolean pollNew = false;
					long timestamp = System.currentTimeMillis();
					// For example, with lastUpdate = 10000 a tick at 12500 is not past (the
					// comparison is strict), but a tick at 12800 is.
					boolean intervalHasPassed = (timestamp > lastUpdate + messageShowTime);

					if (currentMessageInfo != null) {

						if (intervalHasPassed) {
							pollNew = true;
						} else {
	
							// A disposable message gives way early, but only when another message
							// is waiting.
							if (currentMessageInfo.disposable && messages.size()>0) {
								pollNew = true;
							}
						}
	
					} else {
						pollNew = true;
					}

					if (pollNew) {
						MessageInfo messageInfo = messages.poll();

						if(messageInfo!=null) {
							setText(messageInfo.message);
							lastUpdate = timestamp;
							currentMessageInfo = messageInfo;
						} else {
							// When the queue is empty once it is time for a new message, the text
							// is blanked and the view goes idle.
							setText("");
							currentMessageInfo = null;
						}
					}

					
					// The loop re-posts on every tick, even when idle, as long as the view has a
					// Handler.
					postMessageCheck();
					}
				}
			}, 400);
		} else {
			// Without a Handler (the view is not attached) the loop ends. The cleared flag lets
			// the next addMessage try to restart it, and until then queued messages wait.
			isUpdating = false;
		}
	}
	
	
	class MessageInfo {
		String message;
		boolean disposable;
		
		public MessageInfo(String message, boolean disposable) {
			this.message = message;
			this.disposable = disposable;
		}
	}
}
