package unnamed;

/**
 * Points back at the object that owns a piece of state.
 */
public final class OwnerRef {
    public final ProgressState owner;

    public OwnerRef(ProgressState owner) {
        // The owner is fixed at construction.
        this.owner = owner;
    }
}
