/*
 * Talks to the feedback web service in the background: it downloads the current poll and the
 * feedback page header, sends free-text feedback and submits poll votes. Each result is reported
 * through NotificationCenter. Poll and header downloads each allow one request at a time through
 * the pollTask and headerTask fields, which are set before the task starts and cleared in its
 * finally block; a call made while a field is set only writes a log line. A vote is recorded in
 * PollDao after the server accepts it, and that record blocks a second vote by the same member on
 * the same poll.
 */
package com.eldevex.albertheijn.data.manager.impl;

import android.text.TextUtils;

import com.google.inject.Inject;
import com.eldevex.albertheijn.data.dao.PollDao;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.poll.PollAnswer;
import com.eldevex.albertheijn.data.manager.FeedbackManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.ConnectionPostTask;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.cms.FeedbackHeaderParser;
import com.eldevex.albertheijn.xml.parsing.poll.PollXmlParser;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.http.entity.StringEntity;

public class FeedbackManagerImpl implements FeedbackManager
{
	/* Connection params*/
	private PollXmlParser pollParser = new PollXmlParser();
	
	/* Model params*/
	@Inject private PollDao dao;
	
	/**
	 * Non-null only while a poll download runs; getPoll checks it so that a second download is not
	 * started.
	 */
	private AsyncTask<List<Poll>> pollTask;
	/**
	 * Plays the same role for the header download started by getFeedbackHeader.
	 */
	private AsyncTask<String> headerTask;
	
	private FeedbackHeaderParser feedbackHeaderParser = new FeedbackHeaderParser();
	
	@Inject
	private ConnectionManager connectionManager;
	@Override
	public synchronized void getPoll()
	{
		if (pollTask == null)
		{
			startPollDownload();
		}
		else
		{
			Log.d("FeedbackManagerImpl->getPoll: we probably are already loading so wait...");
		}
	}
	
	private void startPollDownload()
	{
		pollTask = new AsyncTask<List<Poll>>(){

			@Override
			public List<Poll> doInBackground()
			{
				List<Poll> polls = null;
				try
				{
					ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.GET_POLL);
					Response response = connectionManager.performTask(task);
					
					// Only a successful response is parsed; a missing or failed response, or a
					// parse exception, yields null, which taskComplete reports as a GET_POLL
					// error.
					if (response != null && response.isSuccessful())
					{
						polls = pollParser.parseResponse(response);
					}
					else if (response == null)
					{
						return null;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally 
				{
					// Cleared in finally so that any outcome, including an exception, lets the
					// next getPoll start a new download.
					pollTask = null;
				}
				return polls;
			}
			
			@Override
			public void taskComplete(List<Poll> result)
			{
				if (FeedbackManagerImpl.this != null)
				{
					NotificationCenter center = NotificationCenter.defaultCenter();
					
					// Only the first poll of the parsed list is published; an empty list counts as
					// an error.
					if(result != null && result.size() > 0)
					{		
						center.postFeedbackPollReceivedNotification(FeedbackManagerImpl.this, result.get(0));
					}
					else
					{
						AppieError error = new AppieError();
			        	error.setAction(ConnectionTaskAction.GET_POLL);
			        	
						center.postFeedbackErrorNotification(FeedbackManagerImpl.this, error);
					}
				}
			}
		};
		pollTask.execute();
	}

	@Override
	public boolean didMemberAlreadyVoteOnPoll(Member member, Poll poll)
	{
		// A stored vote for this member and poll means they have already voted;
		// sendVoteOnPollWithAnswer uses this to refuse a repeat vote.
		return dao.membersVoteOnPoll(member, poll) != null;
	}
	
	@Override
	public void getFeedbackHeader()
	{
		if (headerTask == null)
		{
			startHeaderDownload();
		}
		else
		{
			Log.d("FeedbackManagerImpl->getFeedbackHeader: we probably are already loading so wait...");
		}
	}
	
	private void startHeaderDownload()
	{
		headerTask = new AsyncTask<String>(){

			@Override
			public String doInBackground()
			{
				try
				{
					UrlParameters params = new UrlParameters();
					// The header is fetched as a site target page, selected by this sitetarget
					// value.
					params.add("sitetarget", "iphone/suggestie");
					ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.SITE_TARGET, params);
					Response response = connectionManager.performTask(task);
					
					if (response != null && response.isSuccessful())
					{
						return feedbackHeaderParser.parseResponse(response);
					}
					else if (response == null)
					{
						return null;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally 
				{
					headerTask = null;
				}
				return null;
			}

			@Override
			public void taskComplete(String result)
			{
				if (FeedbackManagerImpl.this != null)
				{
					NotificationCenter center = NotificationCenter.defaultCenter();

					// A null result here covers a missing response, a failed response and a parse
					// exception alike.
					if(result != null)
					{
						center.postFeedbackHeaderReceivedNotification(FeedbackManagerImpl.this, result);
					}
					else
					{
						AppieError error = new AppieError();
			        	error.setAction(ConnectionTaskAction.SITE_TARGET);
			        	
						center.postFeedbackErrorNotification(FeedbackManagerImpl.this, error);
					}
				}
			}
		};
		headerTask.execute();
	}

	@Override
	public synchronized void sendFeedback(final String email, final String message)
	{
		// A null message sends nothing and posts no notification; a null or empty email only drops
		// the Email line.
		if (message != null)
		{
			new AsyncTask<Boolean>(){

				@Override
				public Boolean doInBackground()
				{
					boolean success = false;
					
					try
					{
						final StringBuilder xmlText = new StringBuilder();
						if (email != null && !"".equals(email))
						{
							xmlText.append("Email: ").append(email).append("\n");	
						}
						xmlText.append("Message: ").append(message);
						
											
						// htmlEncode escapes characters such as < and & so that user text cannot
						// break the XML; for example "a<b" becomes "a&lt;b" inside the text
						// element.
						String encodedMessage = TextUtils.htmlEncode(xmlText.toString());
						
						String feedback = "<feedback>\n\t<text>" + encodedMessage + "</text>\n</feedback>";
						Log.d(feedback);
						StringEntity entity = new StringEntity(feedback, "UTF-8");
						ConnectionTask task = new ConnectionPostTask(ConnectionTaskAction.SEND_FEEDBACK, null, null, entity);
						Response response = connectionManager.performTask(task);
						
						// Success requires a successful response; any Throwable thrown while
						// building or sending the request leaves it false.
						if (response != null && response.isSuccessful())
						{
							success = true;
						}
					}
					catch (Throwable r)
					{
						r.printStackTrace();
					}
					
					return success;
				}
				
				@Override
				public void taskComplete(Boolean result)
				{
					// BooleanUtils.toBoolean maps a null result to false, so a missing result is
					// reported as a SEND_FEEDBACK error.
					boolean success = BooleanUtils.toBoolean(result);

					NotificationCenter center = NotificationCenter.defaultCenter();
					if (success)
					{
						center.postFeedbackSentSuccessfullyNotification(FeedbackManagerImpl.this);
					}
					else
					{
						AppieError error = new AppieError();
			        	error.setAction(ConnectionTaskAction.SEND_FEEDBACK);
			        	
						center.postFeedbackErrorNotification(FeedbackManagerImpl.this, error);
					}
				}
				
			}.execute();
		}
	}

	@Override
	public synchronized void sendVoteOnPollWithAnswer(final Member member, final Poll poll, final PollAnswer answer)
	{
		if (!didMemberAlreadyVoteOnPoll(member, poll))
		{
			if (poll != null && answer != null && member != null)
			{
				new AsyncTask<List<Poll>>(){

					@Override
					public List<Poll> doInBackground()
					{
						List<Poll> result = null;
						
						try
						{
							ConnectionTaskActionParameters actionParams = new ConnectionTaskActionParameters();
							// The poll id goes into the action parameters and the chosen answer id
							// into a small XML body.
							actionParams.put("poll-id", poll.getPollID());
							
							String body = "<answer id=\"" + answer.getAnswerID() + "\"/>";
							
							StringEntity entity = new StringEntity(body);
							
							ConnectionPostTask task = new ConnectionPostTask(ConnectionTaskAction.VOTE_POLL, actionParams, null, entity);
							Response response = connectionManager.performTask(task);
							
							if (response != null && response.isSuccessful())
							{
								// The vote is saved locally only after a successful response has
								// been parsed; a failed request or a parse exception leaves no
								// record, so the member can try again.
								result = pollParser.parseResponse(response);
								
								dao.saveMembersVote(member, poll, answer);
							}
						}
						catch (Throwable r)
						{
							r.printStackTrace();
						}
						
						return result;
					}
					
					@Override
					public void taskComplete(List<Poll> result)
					{
						NotificationCenter center = NotificationCenter.defaultCenter();
						
						if(result != null && result.size() > 0)
						{		
							// The first poll of the response is passed on with the success
							// notification.
							Poll myPoll = result.get(0);
							
							center.postFeedbackPollAnswerSentSuccessfully(FeedbackManagerImpl.this, myPoll);
						}
						else
						{
							AppieError error = new AppieError();
				        	error.setAction(ConnectionTaskAction.VOTE_POLL);
				        	
							center.postFeedbackErrorNotification(FeedbackManagerImpl.this, error);
						}
					}
					
				}.execute();
			}
			else
			{
				Log.e("voteOnPollWithAnswer: while there is an invalid param");
			}
		}
		else
		{
			Log.i("Cannot vote more than once on poll");
		}
	}
	
	@Override
	public void removePollHistory()
	{
		// Delegates to PollDao.clearPolls, which decides what is removed.
		dao.clearPolls();
	}
}
