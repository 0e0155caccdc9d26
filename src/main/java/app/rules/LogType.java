/*
 * Names the two rule sections a log can fall under, each with its JSON key.
 */
package app.rules;

public enum LogType {
    OTHER_LOG_TYPE("other"),
    SERVICE_MONITOR("service_monitor");

    public final String value;

    LogType(String value) {
        this.value = value;
    }
}
