/*
 * Protobuf lite builder for ListOperationsRequest; the constructor seeds it from DEFAULT_INSTANCE,
 * so building without changes yields the default message.
 */
package app.operation;

import com.google.longrunning.ListOperationsRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListOperationsRequestBuilder extends GeneratedMessageLite.Builder<ListOperationsRequest, ListOperationsRequestBuilder> implements MessageLiteOrBuilder {
    public ListOperationsRequestBuilder() {
        super(ListOperationsRequest.DEFAULT_INSTANCE);
    }
}
