/*
 * Makes one-entry maps from an annotation type to its annotation and seals them as unmodifiable
 * copies.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the annotation maps that describe a field.
 */
public final class AnnotationMaps {
    public static HashMap annotate(Class type, Annotation annotation) {
        HashMap map = new HashMap();
        map.put(type, annotation);
        return map;
    }

    public static Map seal(Map map) {
        // Copies first, so later changes to the source map don't show through.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
