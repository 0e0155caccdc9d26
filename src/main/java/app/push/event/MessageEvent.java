package app.push.event;

/**
 * Immutable record of one push-message event: a timestamp, identifiers, enum classifications, a
 * priority and free text, all assigned once in the constructor. Instances are usually made through
 * newBuilder(), whose build() fills every field not set with its default.
 */
public final class MessageEvent {
  public final long timestamp;

  public final String messageId;

  public final String appId;

  public final MessageType messageType;

  public final PlatformOs platform;

  public final String senderId;

  public final String packageName;

  public final int priority;

  public final String campaignId;

  public final EventType eventType;

  public final String registrationToken;

  public final String extraData;
  public static MessageEventBuilder newBuilder() {
    return new MessageEventBuilder();
  }
  /**
   * Arguments are positional and several neighbouring String parameters share a type, so a swapped
   * order still compiles; MessageEventBuilder.build passes them in field order.
   */
  public MessageEvent(
                 long timestamp, String messageId,   String appId,   MessageType messageType,   PlatformOs platform,   String senderId,   String packageName, int priority, String campaignId,   EventType eventType,  String registrationToken, String extraData) {
    this.timestamp = timestamp;
    this.messageId = messageId;
    this.appId = appId;
    this.messageType = messageType;
    this.platform = platform;
    this.senderId = senderId;
    this.packageName = packageName;
    this.priority = priority;
    this.campaignId = campaignId;
    this.eventType = eventType;
    this.registrationToken = registrationToken;
    this.extraData = extraData;
  }
}
