/*
 * Builds a time-stamped signature for a user id and a payload, doing all of the work in the
 * constructor. The constructor reads the current time, MD5-hashes the joined values into md5Hex,
 * then SHA-1-hashes the sorted string forms of all four values. The fields are public and are not
 * recomputed if they are changed later.
 */
package p3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import net.calnovan.HexEncoder;

// Signature result
public final class SignedToken {
    public long userId;     // User ID
    public String payload;  // Payload

    public String md5Hex;   // MD5 hex of userId, payload and timestamp
    public String signature;// SHA-1 of the sorted fields
    public long timestamp;   // Creation time in milliseconds

    public SignedToken(long userId, String payload) {
        this.userId = userId;
        this.payload = payload;
        this.timestamp = System.currentTimeMillis();
        // For userId 7, payload "abc" and timestamp 1000 this gives "7,abc1000". A null payload
        // becomes the text "null".
        String raws = userId+","+payload+timestamp;

        if (raws == null || raws.length() == 0) {
            throw new IllegalArgumentException("String to encript cannot be null or zero length");
        }
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(raws.getBytes());
            byte[] hash = md.digest();
            // Masking with 0xFF turns each signed byte into 0–255, and values below 0x10 get a
            // leading zero. Every byte therefore yields exactly two characters, e.g. 0x0a gives
            // "0a", for 32 in all.
            for (int i = 0; i < hash.length; i++) {
                if ((0xff & hash[i]) < 0x10) {
                    hexString.append("0" + Integer.toHexString((0xFF & hash[i])));
                } else {
                    hexString.append(Integer.toHexString(0xFF & hash[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, only the stack trace is printed and md5Hex is left as an
            // empty string.
            e.printStackTrace();
        }
        this.md5Hex = hexString.toString();

        String[] parts = new String[]{String.valueOf(this.userId), this.payload, String.valueOf(this.timestamp), this.md5Hex};
        // The sort is lexicographic on the strings, so the joined order depends on their content,
        // not their position, e.g. "1000" sorts before "7".
        Arrays.sort(parts);
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < parts.length; i++)
            buf.append(parts[i]);
        String signature = null;
        try {
            signature = HexEncoder.toHex(MessageDigest.getInstance("SHA-1").digest(buf.toString().getBytes()));
        } catch (NoSuchAlgorithmException e) {
            // On failure the trace is printed and signature stays null.
            e.printStackTrace();
        }
        this.signature = signature;
    }
}
