package app.push.event;

/**
 * Mutable collector for MessageEvent fields: each setter overwrites a single field, and build()
 * copies the current values into a new immutable event. The builder can be reused, and later
 * setter calls affect only events built after them.
 */
public final class MessageEventBuilder {

  public long timestamp;
  public String messageId;

  public String appId;

  public MessageType messageType;

  public PlatformOs platform;

  public String senderId;

  public String packageName;

  public int priority;

  public String campaignId;

  public EventType eventType;

  public String registrationToken;

  public String extraData;


  /**
   * Defaults are empty strings, zero and the UNKNOWN constants, so an event built with no setter
   * calls has no null fields.
   */
  public MessageEventBuilder() {
    timestamp = 0L;
    messageId = "";
    appId = "";
    messageType = MessageType.UNKNOWN;
    platform = PlatformOs.UNKNOWN_OS;
    senderId = "";
    packageName = "";
    priority = 0;
    campaignId = "";
    eventType = EventType.UNKNOWN_EVENT;
    registrationToken = "";
    extraData = "";
  }

  /**
   * No value is checked here, so a null given to a setter is carried into the event as is; each
   * call returns a separate instance.
   */
  public final MessageEvent build() {
    return
        new MessageEvent(
            timestamp,
            messageId,
            appId,
            messageType,
            platform,
            senderId,
            packageName,
            priority,
            campaignId,
            eventType,
            registrationToken,
            extraData);
  }

  public final void setRegistrationToken(String registrationToken) {
    this.registrationToken = registrationToken;
  }

  public final void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public final void setExtraData(String extraData) {
    this.extraData = extraData;
  }

  /**
   * Only the event type changes; calling this twice has the same result as calling it once.
   */
  public final void markMessageDelivered() {

    this.eventType = EventType.MESSAGE_DELIVERED;
  }

  public final void setAppId(String appId) {
    this.appId = appId;
  }

  public final void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public final void setMessageType(MessageType messageType) {
    this.messageType = messageType;
  }

  public final void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Takes no argument and always stores ANDROID; no other platform can be set through this
   * builder.
   */
  public final void setPlatformAndroid() {
    this.platform = PlatformOs.ANDROID;
  }

  public final void setCampaignId(String campaignId) {
    this.campaignId = campaignId;
  }

  public final void setPriority(int priority) {
    this.priority = priority;
  }
}
