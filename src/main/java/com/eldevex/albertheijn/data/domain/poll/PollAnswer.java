package com.eldevex.albertheijn.data.domain.poll;

import java.io.Serializable;

/**
 * The class represents a possible answer for a poll
 * 
 */

public class PollAnswer implements Serializable {
	private static final long serialVersionUID = 2135557662112824588L;

	private String pollID;

	private String answerID;

	/**
	 * No range is enforced here; the value is stored as given.
	 */
	private int percentage;

	private boolean selected;

	private String text;

	/**
	 * Gets the poll id that this answer is bound to
	 * 
	 * @return the poll id
	 */
	public final String getPollID() {
		return pollID;
	}

	/**
	 * Gets the percentage for this answer.
	 * 
	 * @return the percentage
	 */
	public final int getPercentage() {
		return percentage;
	}

	/**
	 * Gets the answer's text value
	 * 
	 * @return the answer text
	 */
	public final String getText() {
		return text;
	}

	/**
	 * Sets the poll's ID
	 * 
	 * @param pollID
	 *            the poll's ID
	 */
	public final void setPollID(final String pollID) {
		this.pollID = pollID;
	}

	/**
	 * Sets the answer's percentage
	 * 
	 * @param percentage
	 *            the percentage value
	 */
	public final void setPercentage(final int percentage) {
		this.percentage = percentage;
	}

	/**
	 * Sets the answer's text
	 * 
	 * @param text
	 *            the answer's text
	 */
	public final void setText(final String text) {
		this.text = text;
	}

	/**
	 * Gets the answer ID
	 * 
	 * @return the answer ID
	 */
	public final String getAnswerID() {
		return answerID;
	}

	/**
	 * Sets the answer ID
	 * 
	 * @param answerID
	 *            the answer ID
	 */
	public final void setAnswerID(final String answerID) {
		this.answerID = answerID;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(final boolean selected) {
		this.selected = selected;

	}
}
