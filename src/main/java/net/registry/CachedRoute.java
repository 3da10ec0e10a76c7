package net.registry;

/** A route as saved in the route cache. */
public class CachedRoute extends RouteInfo {
    /** When it was saved, in seconds; may be null. */
    public final Long timestamp;
    public final String payload;

    public CachedRoute(String address, String label, Long expiry, Long timestamp, String payload) {
        super(address, label, expiry);
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
