/*
 * Protobuf lite builder for CancelOperationRequest; the constructor seeds it from
 * DEFAULT_INSTANCE, so building without changes yields the default message.
 */
package app.operation;

import com.google.longrunning.CancelOperationRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CancelOperationRequestBuilder extends GeneratedMessageLite.Builder<CancelOperationRequest, CancelOperationRequestBuilder> implements MessageLiteOrBuilder {
    public CancelOperationRequestBuilder() {
        super(CancelOperationRequest.DEFAULT_INSTANCE);
    }
}
