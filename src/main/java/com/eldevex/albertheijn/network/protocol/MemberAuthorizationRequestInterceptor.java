package com.eldevex.albertheijn.network.protocol;

import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.util.AuthenticateUtil;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Request "interceptor" that adds the authorization header, taken either from a member or from the
 * credentials of a {@link com.eldevex.albertheijn.network.ConnectionTask}.
 */
public class MemberAuthorizationRequestInterceptor implements HttpRequestInterceptor {

    private Member member = null;
    private ConnectionTask task = null;

    /**
     * Constructor to authorize with the member's credentials
     *
     * @param member - the member
     */
    public MemberAuthorizationRequestInterceptor(Member member) {
        this.member = member;
    }

    /**
     * Constructor to authorize with the task's credentials
     *
     * @param task - the ConnectionTask
     */
    public MemberAuthorizationRequestInterceptor(ConnectionTask task) {
        this.task = task;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException,
            IOException {

        // Rejecting a request that already has an Authorization header keeps two credentials from
        // being sent at once.
        if (request == null) {
            throw new IllegalArgumentException("HTTP request may not be null");
        }

        if (request.containsHeader("Authorization")) {
            throw new IllegalArgumentException("The header already contains an authorization header," +
                    " this shouldn't be.");
        }


        // A member takes precedence over a task; when both are null the request is sent without
        // authorization.
        if (member != null) {
            request.addHeader(AuthenticateUtil.createAuthenticateHeaderForMember(member));
        } else if (task != null) {
            //Add the authentication from the task's credentials
            request.addHeader(AuthenticateUtil.createAuthenticateHeader(task.getUsername(), task.getPassword()));
        }
    }

    /**
     * Set the member for the authorization interceptor
     *
     * @param member - the member
     */
    public final void setMember(Member member) {
        this.member = member;
    }

}
