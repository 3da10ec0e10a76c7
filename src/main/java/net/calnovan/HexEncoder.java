package net.calnovan;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * Small helpers shared by the route planner and the token code: string checks, hex output,
 * the clock, debug tracing and the canonical form of a route address.
 */
public final class HexEncoder {
    private static final Logger LOG = Logger.getLogger(HexEncoder.class.getName());

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** Lower-case hex, two digits a byte. */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** One debug log line. */
    public static void trace(Object value) {
        LOG.fine(String.valueOf(value));
    }

    /**
     * The canonical form of a route address, so that one address always gives one key: trimmed
     * and in lower case. Null for a null or empty value. The host is the one the address serves.
     */
    public static String normalize(String value, String host) {
        if (isEmpty(value)) {
            return null;
        }
        return value.trim().toLowerCase(Locale.ROOT);
    }
}
