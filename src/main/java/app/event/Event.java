package app.event;

/**
 * An immutable pairing of a non-null payload with Constraints, compared and hashed by both fields.
 */
public final class Event {
    public final Object payload;
    public final Constraints priority;

    public Event(Object obj, Constraints constraints) {
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = obj;
        this.priority = constraints;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        event.getClass();
        // Both fields must match; the payload is compared first.
        return this.payload.equals(event.payload) && this.priority.equals(event.priority);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the payload and then the priority with the multiplier 1000003; int overflow wraps,
        // and the fixed order means both hashes affect the result.
        return (((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // The code field is always printed as null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
