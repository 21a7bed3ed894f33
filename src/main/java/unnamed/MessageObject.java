/*
 * Holds the name, count and tags that DefaultProtoConfig's encoder writes as three tagged fields.
 */
package unnamed;

import java.util.List;

public final class MessageObject {
    public final String name;
    public final long count;
    public final List<String> tags;

    public MessageObject(String name, long count, List<String> tags) {
        this.name = name;
        this.count = count;
        this.tags = tags;
    }
}
