package unnamed;

public interface Poller {
    void poll();

    // runs one poll of the given poller
    static void poll(Poller poller) {
        poller.poll();
    }
}
