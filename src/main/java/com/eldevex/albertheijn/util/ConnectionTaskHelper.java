/*
 * Builds the full request URL for a ConnectionTask. The action's URL text has {name} placeholders,
 * which are filled from the task's action parameters; "member-id" is filled from the member or
 * user name instead. The API base, the API version and a query string carrying the client name and
 * version are added around it. When asked to, a digest is appended, computed over that path plus
 * up to 1000 bytes of the request body. The host is put in front last. A static initializer scans
 * every action once for its placeholder names, and the URL formatting looks them up in that map.
 */
package com.eldevex.albertheijn.util;

import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.network.APIVersion;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class ConnectionTaskHelper
{
	/**
	 * Holds the placeholder names of each ConnectionTaskAction, in the order they appear in its
	 * URL. It is filled once in the static block, and every action gets an entry, which may be an
	 * empty list.
	 */
	private static Map<ConnectionTaskAction,ArrayList<String>> connectionTaskActionParameters = new HashMap<ConnectionTaskAction,ArrayList<String>>();

    /**
     * Load all {parameter} variable names and store them in a map for future use
     */
    static
    {
		for(ConnectionTaskAction action: ConnectionTaskAction.values())
		{
			int parameterIndex = -1;
			String actionUrl = action.toString();
			ArrayList<String> taskParameters = new ArrayList<String>(2);
			// Example: for "member/{member-id}/list", '{' is found at 7, the start moves to 8, '}'
			// is at 17, and "member-id" is recorded; the next search starts at 8, so the same '{'
			// is not found again.
			while( (parameterIndex = actionUrl.indexOf( '{', parameterIndex)) != -1)
			{
                parameterIndex = parameterIndex + 1;
				int parameterEndIndex = actionUrl.indexOf('}', parameterIndex);
				// An unclosed '{' throws here, inside the static initializer, so loading the class
				// fails.
				if(parameterEndIndex == -1)
					throw new RuntimeException("Task action url formatted incorrectly");
				String parameter = actionUrl.substring(parameterIndex, parameterEndIndex);
				taskParameters.add(parameter);
			}
			connectionTaskActionParameters.put(action, taskParameters);
		}
    }

    public static String getRequestUrlWithVersioningAndDigest(ConnectionTask task, Member activeMember, boolean applyDigest, APIVersion apiVersion, String host, String apiBase)
    {
        // The (String) cast on null picks the String overload; a bare null would be ambiguous
        // between the Member and String versions.
        return activeMember != null? getRequestUrlWithVersioningAndDigest(task, activeMember.getMemberID(), applyDigest, apiVersion, host, apiBase): getRequestUrlWithVersioningAndDigest(task,  (String)null, applyDigest, apiVersion, host, apiBase);
    }

    /**
     * The path is built in a fixed order: base, version, formatted action, then the query string.
     * The digest covers only this part, and the host is prepended afterwards.
     */
    public static String getRequestUrlWithVersioningAndDigest(ConnectionTask task, String userName, boolean applyDigest, APIVersion apiVersion, String host, String apiBase)
    {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(apiBase);
        requestUrl.append(apiVersion.toString());

        requestUrl.append(getParameterFormattedActionUrl(task, userName));

        // Add client name and client version to url parameters
        UrlParameters parameters = task.getUrlParameters();
        if(parameters == null)
            parameters = new UrlParameters();

        parameters.add("clientName","android");
        parameters.add("clientVersion","2.2.3");

        requestUrl.append( parameters.getParameterString());

        // For GET request digest is calculated without post body data
        // Digest is added as a request parameter
        if(applyDigest)
        {
            String body = null;

            HttpEntity httpEntity = task.getHttpEntity();
            if(httpEntity != null){

                // Use 1000 bytes for post body data, which should be large enough for this
                byte[] bodyBuffer = new byte[1000];

                try {

                    // Read body
                    InputStream input = httpEntity.getContent();
                    // Returns -1 on an empty stream, in which case the body is left null.
                    int byteReadBounded = input.read(bodyBuffer,0,bodyBuffer.length);

                    if(byteReadBounded != -1)
                        body = new String(bodyBuffer,0,byteReadBounded, "UTF-8");

                }
                catch (IllegalStateException e) { e.printStackTrace(); }
                catch (IOException e) { e.printStackTrace(); }

            }

            // The digest is computed over the path and query built so far, without the host. A
            // body that could not be read, or was empty, is passed as null.
            String digest = AuthenticateUtil.calculateDigestOverRequestPath(requestUrl, body, userName);
            requestUrl.append("&digest=").append(digest);
        }

        // The host is inserted only after the digest is calculated, so it is never part of the
        // digested text.
        requestUrl.insert(0, host);

        return requestUrl.toString();
    }

    /**
     * Replaces the {parameter} placeholders in the action url with the task's parameter values
     */
    private static String getParameterFormattedActionUrl(ConnectionTask task, String memberId)
    {
        ConnectionTaskAction action = task.getAction();
        String formattedActionUrl = action.toString();

        ConnectionTaskActionParameters actionParameters = task.getTaskActionParameters();
        // Every enum value was loaded in the static block, so this lookup finds a list for any
        // action.
        ArrayList<String> requiredParameters = connectionTaskActionParameters.get(action);

        int requiredParameterCount = requiredParameters.size();
        for(int i=0; i < requiredParameterCount; i++)
        {
            String requiredParameter = requiredParameters.get(i);
            String parameterValue;
            // Only "member-id" comes from the memberId argument; all other placeholders must be
            // present in the task's action parameters.
            if(!requiredParameter.equals("member-id"))
                parameterValue = actionParameters.get(requiredParameter);
            else
            {
                if(memberId == null)
                    Log.w("No active member available!");

                // A missing member becomes an empty string rather than an error, so "member-id"
                // never triggers the exception below.
                parameterValue = memberId != null? memberId: "";
            }

            if(parameterValue == null)
                throw new RuntimeException("Required parameter '"+requiredParameter+"' not found for task "+task.getAction().toString() );

            String param = "{"+requiredParameters.get(i)+"}";
            // String.replace swaps every occurrence of this placeholder, so a name that repeats is
            // filled everywhere at once.
            formattedActionUrl = formattedActionUrl.replace(param, parameterValue);
        }

        return formattedActionUrl;
    }

}
