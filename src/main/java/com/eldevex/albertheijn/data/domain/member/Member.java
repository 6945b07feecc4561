package com.eldevex.albertheijn.data.domain.member;

import java.io.Serializable;

/**
 * The app's member: the id and password (the account token) it signs in with, the e-mail address,
 * and whether it is signed in. Kept in the preferences and in a screen's saved state.
 */
public class Member implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberID;
    private String password;
    private String emailAddress;
    private boolean signedIn;

    public Member() {
    }

    public Member(final String memberID, final String password) {
        this.memberID = memberID;
        this.password = password;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(final String memberID) {
        this.memberID = memberID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void setSignedIn(final boolean signedIn) {
        this.signedIn = signedIn;
    }
}
