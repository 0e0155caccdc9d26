/*
 * Protobuf lite builder for ListOperationsResponse; the constructor seeds it from
 * DEFAULT_INSTANCE, so building without changes yields the default message.
 */
package app.operation;

import com.google.longrunning.ListOperationsResponse;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListOperationsResponseBuilder extends GeneratedMessageLite.Builder<ListOperationsResponse, ListOperationsResponseBuilder> implements MessageLiteOrBuilder {
    public ListOperationsResponseBuilder() {
        super(ListOperationsResponse.DEFAULT_INSTANCE);
    }
}
