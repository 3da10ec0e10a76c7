/*
 * Holds two HexEncoder references, first and second, with no behaviour of its own.
 */
package p3;

import net.calnovan.HexEncoder;

public final class DigestPair {
    public HexEncoder first;
    public HexEncoder second;
}
