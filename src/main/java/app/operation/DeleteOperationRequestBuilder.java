/*
 * Protobuf lite builder for DeleteOperationRequest; the constructor seeds it from
 * DEFAULT_INSTANCE, so building without changes yields the default message.
 */
package app.operation;

import com.google.longrunning.DeleteOperationRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeleteOperationRequestBuilder extends GeneratedMessageLite.Builder<DeleteOperationRequest, DeleteOperationRequestBuilder> implements MessageLiteOrBuilder {
    public DeleteOperationRequestBuilder() {
        super(DeleteOperationRequest.DEFAULT_INSTANCE);
    }
}
