package com.eldevex.albertheijn.data.domain.poll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class represents a poll
 * 
 */

public class Poll implements Serializable {
	private static final long serialVersionUID = -4763180017917713147L;

	private String pollID;

	private String question;

	private List<PollAnswer> answers;

	public Poll() {
		answers = new ArrayList<PollAnswer>();
	}

	/**
	 * Gets the poll ID
	 * 
	 * @return the poll ID
	 */
	public final String getPollID() {
		return pollID;
	}

	/**
	 * Gets the question of the poll
	 * 
	 * @return the question
	 */
	public final String getQuestion() {
		return question;
	}

	/**
	 * Gets the list of the answers in the poll
	 * 
	 * @return the list of the answers
	 */
	public final List<PollAnswer> getAnswers() {
		return answers;
	}

	/**
	 * Sets the poll id
	 * 
	 * @param pollID
	 *            the poll ID
	 */
	public final void setPollID(final String pollID) {
		this.pollID = pollID;
	}

	/**
	 * Sets the question
	 * 
	 * @param question
	 *            the question value
	 */
	public final void setQuestion(final String question) {
		this.question = question;
	}

	/**
	 * Adds a new possible answer to the poll
	 * 
	 * @param answer
	 *            the answer object
	 */
	public final void addAnswer(final PollAnswer answer) {
		// The answer takes the poll's current ID, so setPollID must be called before answers are
		// added; a later ID change does not reach answers already added. A null answer throws
		// here.
		answer.setPollID(getPollID());
		answers.add(answer);
	}

	/**
	 * Gets the answer within the poll with the given answer id
	 * 
	 * @param anID
	 *            the answer id to look for
	 * @return the answer object or null if not found
	 */
	public final PollAnswer getAnswerWithID(final String anID) {
		// A null ID always gives null; answers with null IDs are skipped rather than matched.
		if (anID != null) {
			for (final PollAnswer answer : answers) {
				if (answer != null) {
					final String id = answer.getAnswerID();
					if (id != null && id.equals(anID)) {
						return answer;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first selected answer in list order, or null when none is selected; later
	 * selected answers are ignored.
	 */
	public PollAnswer getSelectedAnswer() {
		for (PollAnswer pollAnswer : answers)
			if (pollAnswer != null && pollAnswer.isSelected())
				return pollAnswer;

		return null;
	}

}
