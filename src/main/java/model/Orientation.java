package model;

/**
 * Defines two shared constants whose toString returns their label.
 */
public final class Orientation {
    public static final Orientation HORIZONTAL = new Orientation("HORIZONTAL");
    public static final Orientation VERTICAL = new Orientation("VERTICAL");
    public final String label;

    /**
     * The constructor is public, so an equal label does not imply the same instance as the
     * constants above.
     */
    public Orientation(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
