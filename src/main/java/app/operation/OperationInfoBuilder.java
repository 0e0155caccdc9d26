/*
 * Protobuf lite builder for OperationInfo; the constructor seeds it from DEFAULT_INSTANCE, so an
 * unchanged build gives the default.
 */
package app.operation;

import com.google.longrunning.OperationInfo;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OperationInfoBuilder extends GeneratedMessageLite.Builder<OperationInfo, OperationInfoBuilder> implements MessageLiteOrBuilder {
    public OperationInfoBuilder() {
        super(OperationInfo.DEFAULT_INSTANCE);
    }
}
