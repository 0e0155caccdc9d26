/*
 * Protobuf lite builder for Operation, seeded from Operation.DEFAULT_INSTANCE and typed through
 * the OperationOrBuilder interface.
 */
package app.operation;

import com.google.longrunning.Operation;
import com.google.protobuf.GeneratedMessageLite;

public final class OperationBuilder extends GeneratedMessageLite.Builder<Operation, OperationBuilder> implements OperationOrBuilder {
    public OperationBuilder() {
        super(Operation.DEFAULT_INSTANCE);
    }
}
