/*
 * Owns one WorkSpecDao, created with the database and returned by every call.
 */
package unnamed;

public final class WorkDatabase {
    public final WorkSpecDao workSpecs = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return workSpecs;
    }
}
