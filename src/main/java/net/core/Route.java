package net.core;

/** A way to reach a host: directly, or through a routed address. */
public final class Route {
    public final String host;
    public final String origin;
    public final String routedHost;
    public final String label;
    public final Long expiry;
    public String protocol;

    public Route(String host, String origin, String routedHost, String label, Long expiry) {
        this.host = host;
        this.origin = origin;
        this.routedHost = routedHost;
        this.label = label;
        this.expiry = expiry;
    }

    /** True when there is no routed address: the request goes to the host itself. */
    public boolean isDirect() {
        return routedHost == null;
    }
}
