package app.operation;

import com.google.longrunning.WaitOperationRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WaitOperationRequestBuilder extends GeneratedMessageLite.Builder<WaitOperationRequest, WaitOperationRequestBuilder> implements MessageLiteOrBuilder {
    public WaitOperationRequestBuilder() {
        super(WaitOperationRequest.DEFAULT_INSTANCE);
    }
}
