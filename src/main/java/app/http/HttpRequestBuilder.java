/*
 * A protobuf-lite builder for the HttpRequest message that starts from the message's default
 * instance.
 */
package app.http;

import com.google.logging.type.HttpRequest;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class HttpRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public HttpRequestBuilder() {
        super(HttpRequest.DEFAULT_INSTANCE);
    }
}
