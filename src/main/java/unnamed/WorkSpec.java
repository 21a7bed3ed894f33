package unnamed;

/**
 * A piece of work and the constraints that it needs.
 */
public final class WorkSpec {
    /**
     * Immutable; WorkConstraintsTracker reads both flags each time it checks.
     */
    public final String id;
    public final boolean requiresCharging;
    public final boolean requiresNetwork;

    public WorkSpec(String id, boolean requiresCharging, boolean requiresNetwork) {
        this.id = id;
        this.requiresCharging = requiresCharging;
        this.requiresNetwork = requiresNetwork;
    }
}
