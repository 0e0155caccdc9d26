/*
 * A value type naming an encoding, where equality and hashing depend only on the name.
 */
package app.event;

import app.config.FragmentUtils;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // Rejecting null here lets equals and hashCode dereference name without checks.
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        // Compares names case-sensitively, so "JSON" and "json" count as different encodings.
        return this.name.equals(((Encoding) obj).name);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal names give equal hashes, which keeps this consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return FragmentUtils.INSTANCE.appendTwoStrings(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
