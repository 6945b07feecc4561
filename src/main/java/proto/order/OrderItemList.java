/*
 * A protobuf-lite message holding a repeated list of OrderItem in field 1, together with its
 * parser and a Builder. Parsing reads tags until the input ends, collects items into a list that
 * becomes unmodifiable once parsing stops, and keeps other fields as unknown fields. The
 * serialized size is computed once and memoized. Writing emits each item as field 1, followed by
 * the unknown fields. The Builder merges messages by sharing or copying item lists and builds new
 * messages from its current list.
 */
package proto.order;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class OrderItemList extends Li.g_2 implements Li.o_2 {
    public static final Li.b_2 PARSER = new Li.b_2() {
        @Override
        public final Object a(Li.d_2 codedInputStream, Li.e_2 extensionRegistryLite) throws InvalidProtocolBufferException {
            return new OrderItemList(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * A shared empty message. mergeFromMessage recognises it by identity, so merging it changes
     * nothing.
     */
    public static final OrderItemList DEFAULT_INSTANCE;
    public List<OrderItem> items;
    /**
     * Initialization cache: -1 means not yet checked, 1 means initialized and 0 means not
     * initialized. memoizedSize likewise stays -1 until a() stores a size.
     */
    public byte memoizedIsInitialized;
    public int memoizedSize;
    public final Li.c_2 unknownFields;

    static {
        OrderItemList orderItemList = new OrderItemList();
        DEFAULT_INSTANCE = orderItemList;
        orderItemList.items = Collections.emptyList();
    }

    /**
     * Used by buildPartial. The unknown fields come from the builder's field a, and buildPartial
     * sets items after construction.
     */
    public OrderItemList(Li.g_2.b_2 builder) {
        super(0);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.a;
    }

    @Override
    public final int a() {
        // Returns the cached size if a() ran before. Otherwise it sums CodedOutputStream.d for
        // field 1 over the items and adds the unknown fields' size; an empty item list gives just
        // the unknown-fields size.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            i += CodedOutputStream.d(1, this.items.get(i2));
        }
        int size = this.unknownFields.size() + i;
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final Li.n_2.a_2 b() {
        return new Builder();
    }

    @Override
    public final Li.n_2.a_2 c() {
        Builder builder = new Builder();
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public final boolean d() {
        // Cached states 1 and 0 return directly. Nothing is checked for this message, so a -1 is
        // replaced by 1 and true is returned.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void f(CodedOutputStream codedOutputStream) {
        // a() runs first so that the size is memoized before any item is written.
        a();
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.o(1, this.items.get(i));
        }
        codedOutputStream.r(this.unknownFields);
    }

    public OrderItemList() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = Li.c_2.a;
    }

    /**
     * Parsing constructor. Tag 0, or a false result from q with the unknown-fields stream, ends
     * the loop. Tag 10 appends an item, and any other tag is passed to q.
     */
    public OrderItemList(Li.d_2 codedInputStream, Li.e_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        boolean done = false;
        // Stays false until the first item arrives, so a message without items keeps the shared
        // empty list instead of allocating one.
        boolean itemsMutable = false;
        this.items = Collections.emptyList();
        Li.c_2.b_2 builder = new Li.c_2.b_2();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.j(builder, 1);
        while (!done) {
            try {
                try {
                    int n = codedInputStream.n();
                    if (n != 0) {
                        // Tag 10: field 1 (items), length-delimited
                        if (n == 10) {
                            if (!itemsMutable) {
                                this.items = new ArrayList();
                                itemsMutable = true;
                            }
                            this.items.add(codedInputStream.g(OrderItem.PARSER, extensionRegistryLite));
                            continue;
                        }
                        if (codedInputStream.q(n, unknownFieldsStream)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // The partly built message travels on the exception so that a caller can still
                    // use what was read. IOExceptions are wrapped and tagged the same way.
                    e.a = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.a = this;
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                // On any failure the list is made unmodifiable and the unknown fields are built
                // before rethrowing. The message attached to the exception is therefore complete
                // as far as parsing got.
                if (itemsMutable) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    unknownFieldsStream.i();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = builder.e();
                }
                throw th;
            }
        }
        if (itemsMutable) {
            this.items = Collections.unmodifiableList(this.items);
        }
        try {
            unknownFieldsStream.i();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = builder.e();
        }
    }

    public static final class Builder extends Li.g_2.b_2 implements Li.o_2 {
        /**
         * Bit 1 set means itemsList is this builder's own mutable ArrayList. Clear means the list
         * may be shared with a message and must be copied before adding.
         */
        public int bits;
        public List<OrderItem> itemsList = Collections.emptyList();

        public final void mergeFromInput(Li.d_2 codedInputStream, Li.e_2 extensionRegistryLite) throws InvalidProtocolBufferException {
            OrderItemList orderItemList = null;
            OrderItemList orderItemList2;
            try {
                try {
                    orderItemList2 = new OrderItemList(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was parsed before the failure
                    orderItemList = (OrderItemList) e.a;
                    throw e;
                }
            } catch (Throwable th) {
                // If the exception carried no message, or was not an
                // InvalidProtocolBufferException, nothing is merged.
                if (orderItemList != null) {
                    mergeFromMessage(orderItemList);
                }
                throw th;
            }
            mergeFromMessage(orderItemList2);
        }

        @Override
        public final Li.n_2.a_2 b0(Li.d_2 codedInputStream, Li.e_2 extensionRegistryLite) throws InvalidProtocolBufferException {
            mergeFromInput(codedInputStream, extensionRegistryLite);
            return this;
        }

        @Override
        public final Li.n_2 build() {
            OrderItemList buildPartial = buildPartial();
            // Throws UninitializedMessageException if d() reports false; buildPartial skips this
            // check.
            if (buildPartial.d()) {
                return buildPartial;
            }
            throw new UninitializedMessageException();
        }

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        @Override
        public final Li.a_2.a_3 g_5(Li.d_2 codedInputStream, Li.e_2 extensionRegistryLite) throws InvalidProtocolBufferException {
            mergeFromInput(codedInputStream, extensionRegistryLite);
            return this;
        }

        @Override
        public final Li.g_2.b_2 h_5() {
            Builder builder = new Builder();
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        @Override
        public final Li.g_2.b_2 i(Li.g_2 generatedMessageLite) {
            mergeFromMessage((OrderItemList) generatedMessageLite);
            return this;
        }

        public final OrderItemList buildPartial() {
            OrderItemList orderItemList = new OrderItemList(this);
            // Making the owned list unmodifiable and clearing bit 1 means a later merge into this
            // builder copies the list first, instead of changing the list the new message holds.
            if ((this.bits & 1) == 1) {
                this.itemsList = Collections.unmodifiableList(this.itemsList);
                this.bits &= -2;
            }
            orderItemList.items = this.itemsList;
            return orderItemList;
        }

        public final void mergeFromMessage(OrderItemList orderItemList) {
            if (orderItemList != OrderItemList.DEFAULT_INSTANCE) {
                if (!orderItemList.items.isEmpty()) {
                    // An empty builder adopts the message's list as it is and clears bit 1.
                    // Otherwise the builder makes one private copy and appends the items; merging
                    // messages of 2 and then 3 items leaves 5, in order.
                    if (this.itemsList.isEmpty()) {
                        this.itemsList = orderItemList.items;
                        this.bits &= -2;
                    } else {
                        if ((this.bits & 1) != 1) {
                            this.itemsList = new ArrayList(this.itemsList);
                            this.bits |= 1;
                        }
                        this.itemsList.addAll(orderItemList.items);
                    }
                }
                // Field a is replaced by the result of calling b on it with the message's unknown
                // fields. buildPartial later hands field a to the new message.
                this.a = this.a.b(orderItemList.unknownFields);
            }
        }
    }
}
