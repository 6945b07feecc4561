/*
 * HTTP request interceptor that stamps each outgoing request with a User-Agent built by
 * VersionHelper from the member it holds; setMember swaps that member, so the header follows
 * whichever was set last.
 */
package com.eldevex.albertheijn.network.protocol;

import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.util.VersionHelper;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Sets the app's User-Agent header (app, version, model, Android release and the member) on each request.
 */
public class AppieRequestUserAgentRequestInterceptor implements HttpRequestInterceptor {

    public static final String USER_AGENT_KEY = "User-Agent";

    private Member member;

    public AppieRequestUserAgentRequestInterceptor(Member member) {
        this.member = member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        // Rebuilt on every request, so a setMember call takes effect from the next request on;
        // setHeader overwrites an existing User-Agent.
        request.setHeader(USER_AGENT_KEY, VersionHelper.getUserAgent(member));
    }
}
