/*
 * Serializable pair of a response's raw XML bytes and its ETag value, stored by the GET task in
 * the network cache under a hash of the request URL.
 */
package com.eldevex.albertheijn.util.xmlcaching;

import java.io.Serializable;

public class XMLCacheHolder implements Serializable {
    private static final long serialVersionUID = 1341459509195847134L;
    private byte[] xmlBuffer;
    private String checksum;

    public byte[] getXmlBuffer() {
        return xmlBuffer;
    }

    public void setXmlBuffer(byte[] xmlBuffer) {
        this.xmlBuffer = xmlBuffer;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

}
