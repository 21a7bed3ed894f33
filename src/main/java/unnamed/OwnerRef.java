package unnamed;

/**
 * Points back at the object that owns a piece of state.
 */
public final class OwnerRef {
    public final Object owner;

    public OwnerRef(Object owner) {
        this.owner = owner;
    }
}
