/*
 * Static factory that returns a new MemberPasswordXmlParser on each call.
 */
package com.eldevex.albertheijn.xml;

import com.eldevex.albertheijn.xml.parsing.member.MemberPasswordXmlParser;

public class XmlParserFactory {

    public static MemberPasswordXmlParser getMemberPasswordXmlParser() {
        return new MemberPasswordXmlParser();
    }
}
