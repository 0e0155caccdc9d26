/*
 * Carries an id, a WorkSpec and a raw tag Set as public fields.
 */
package androidx.work;

import model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public abstract class z_2 {
    public UUID id;
    public WorkSpec workSpec;
    public Set tags;
}
