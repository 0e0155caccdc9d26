/*
 * Protobuf lite builder for GetOperationRequest; the constructor seeds it from DEFAULT_INSTANCE,
 * so building unchanged yields the default message.
 */
package app.operation;

import com.google.longrunning.GetOperationRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class GetOperationRequestBuilder extends GeneratedMessageLite.Builder<GetOperationRequest, GetOperationRequestBuilder> implements MessageLiteOrBuilder {
    public GetOperationRequestBuilder() {
        super(GetOperationRequest.DEFAULT_INSTANCE);
    }
}
