package unnamed;

public final class PlayerMessage {
    public final PlayerMessageTarget target;
    public final int messageType;
    public final Object payload;
    public boolean delivered;
    public boolean processed;

    public PlayerMessage(PlayerMessageTarget target, int messageType, Object payload) {
        this.target = target;
        this.messageType = messageType;
        this.payload = payload;
    }

    // records that the message was handled and wakes the threads waiting for that
    public synchronized void markAsProcessed(boolean isDelivered) {
        // With |=, delivered stays true once set, even if a later call passes false.
        delivered |= isDelivered;
        processed = true;
        // notifyAll, since several threads may wait on this message.
        notifyAll();
    }
}
