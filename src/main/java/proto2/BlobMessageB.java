/*
 * BaseMessage subclass holding a mutable byte array and int size.
 */
package proto2;

import proto.BaseMessage;

public final class BlobMessageB extends BaseMessage {
    public byte[] data;
    public int size;

    public BlobMessageB(boolean active) {
        super(active);
    }
}
