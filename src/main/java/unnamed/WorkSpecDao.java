package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored work specs, by id.
 */
public final class WorkSpecDao {
    public final ConcurrentHashMap<String, WorkSpec> specs = new ConcurrentHashMap<>();

    public WorkSpec getWorkSpec(String id) {
        // Returns null when no spec has that id. A null id throws, as ConcurrentHashMap does.
        return specs.get(id);
    }
}
