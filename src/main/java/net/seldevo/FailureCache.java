/*
 * Records, for each non-empty string key, a time until which that key counts as failed;
 * FailureTracker.isFailed reads these entries and treats a key as failed only until that time
 * passes.
 */
package net.seldevo;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import net.calnovan.HexEncoder;

public final class FailureCache {
    public ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap<>();

    public static final class Entry {
        public Date expiresAt;
    }

    /**
     * Mark failed.
     *
     * @param key    the key
     * @param offset in seconds
     */
    public final void markFailed(String key, int offset) {
        if (key == null || key.length() == 0) {
            return;
        }
        Entry entry = this.entries.get(key);
        if (entry == null) {
            entry = new Entry();
            this.entries.put(key, entry);
        }
        synchronized (entry) {
            // An offset of 60 sets the expiry one minute after the current time; a later call on
            // the same key overwrites the earlier expiry.
            entry.expiresAt = new Date(HexEncoder.currentTimeMillis() + offset * 1000);
        }
    }

}
