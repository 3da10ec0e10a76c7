/*
 * Holds one address for a host, with an optional label and expiry; all three fields are final.
 * CachedRoute extends it and adds the time it was saved and a payload.
 */
package net.registry;

/** One address a host can be reached at. */
public class RouteInfo {
    public final String address;
    public final String label;
    public final Long expiry;

    public RouteInfo(String address, String label, Long expiry) {
        this.address = address;
        this.label = label;
        this.expiry = expiry;
    }

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public Long getExpiry() {
        return expiry;
    }
}
