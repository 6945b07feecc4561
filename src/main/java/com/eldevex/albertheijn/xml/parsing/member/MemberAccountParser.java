/*
 * Fills one Member from a member account response. startParsing creates a fresh Member, and
 * endElement copies the values of the member-id, email and token elements into it as they close.
 * parsingEnded hands the Member back and drops the reference, so each parse builds a new object.
 */
package com.eldevex.albertheijn.xml.parsing.member;

import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

/**
 * Parses a member account response into a {@link Member}, reading the "member-id", "email" and "token" elements.
 */
public class MemberAccountParser extends SimpleXmlParserBase<Member> {
    private final static String ELEMENT_MEMBER_ID = "member-id";
    private final static String ELEMENT_EMAIL = "email";
    private final static String ELEMENT_TOKEN = "token";

    // the current parse result
    private Member member;

    @Override
    protected void startParsing() {
        super.startParsing();
        member = new Member();
    }

    @Override
    protected Member parsingEnded() {
        Member result = member;
        member = null;
        return result;
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
        if (ELEMENT_MEMBER_ID.equals(localName)) {
            member.setMemberID(value);
        } else if (ELEMENT_EMAIL.equals(localName)) {
            member.setEmailAddress(value);
        } else if (ELEMENT_TOKEN.equals(localName)) {
            // The token value is stored through the password setter, and any other element name is
            // ignored.
            member.setPassword(value);
        }

    }
}
