/*
 * Marker interface extending MessageLiteOrBuilder, implemented here by OperationBuilder.
 */
package app.operation;

import com.google.protobuf.MessageLiteOrBuilder;

public interface OperationOrBuilder extends MessageLiteOrBuilder {
}
