package net.seldevo;

import java.util.Date;

import net.calnovan.HexEncoder;

/**
 * Shared failure-cache keying and lookup used by both the planner (to record
 * a failure) and the route filter (to skip a failed route).
 */
public final class FailureTracker {

    public static final FailureCache primaryFailures = new FailureCache();
    public static final FailureCache secondaryFailures = new FailureCache();

    /** Builds the lookup key used by both {@link #isFailed} and its callers. */
    public static String failureKey(String host, String routedHost) {
        // The format always joins with a hyphen, and a null part is written as "null".
        return String.format("%s-%s", host, HexEncoder.normalize(routedHost, host));
    }

    /**
     * Returns true for an empty id or when any of the caches holds an
     * unexpired entry for it.
     */
    public static boolean isFailed(String id, FailureCache[] caches) {
        // A null or empty id counts as failed, so a route without a usable key is never accepted.
        if (id == null || id.length() == 0) {
            return true;
        }
        if (caches.length == 0) {
            return false;
        }
        for (FailureCache cache : caches) {
            FailureCache.Entry entry = cache.entries.get(id);
            if (entry == null) {
                continue;
            }
            Date now = new Date();
            synchronized (entry) {
                // Expired or unset entries are skipped, not removed; a live entry in any one cache
                // is enough.
                if (entry.expiresAt == null || entry.expiresAt.getTime() < now.getTime()) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }
}
