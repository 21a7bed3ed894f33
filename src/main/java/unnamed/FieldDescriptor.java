/*
 * Names a field and carries its attribute map, both fixed at construction.
 */
package unnamed;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    // annotation type to annotation
    public final Map attributes;

    public FieldDescriptor(String name, Map attributes) {
        this.name = name;
        this.attributes = attributes;
    }
}
