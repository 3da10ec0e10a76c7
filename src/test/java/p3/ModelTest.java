/*
 * Tests the photo models. It covers PhotoSpec lookups through the named helpers and by id, and an
 * ImageItem built from a file path. It also checks the masked text of a ContactCard and the two
 * digests of a SignedToken, which it recomputes with MessageDigest.
 */
package p3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void looksUpPhotoSpecs() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("6-inch", PhotoSpec.getSixInch(context).name);
        assertEquals("Small 1-inch", PhotoSpec.getSmallOneInch(context).name);
        // loadById maps ids to specs; id 101 must be the US visa spec, 602 px wide, in category 4.
        PhotoSpec usVisa = PhotoSpec.loadById(context).get(101);
        assertEquals("US visa", usVisa.name);
        assertEquals(602, usVisa.widthPx);
        assertEquals(4, usVisa.category);
    }

    @Test
    public void makesAnImageItemFromAPath() throws Exception {
        File png = folder.newFile("portrait.PNG");
        Files.write(png.toPath(), new byte[2048]);
        ImageItem item = new ImageItem(png.getPath());
        assertEquals(png.getPath(), item.path);
        // The extension must be lower case even when the file name is upper case, and a tiff file
        // is expected to report jpg. Copies start at 1 and both indexes at -1. ticketNo must be 12
        // digits beginning with 1.
        assertEquals("png", item.extension);
        assertEquals(1, item.copies);
        assertEquals(-1, item.specIndex);
        assertEquals(-1, item.cropIndex);
        assertTrue(item.ticketNo, item.ticketNo.matches("1\\d{11}"));

        assertEquals("jpg", new ImageItem(folder.newFile("scan.tiff").getPath()).extension);
    }

    @Test
    public void masksTheContactNumber() {
        ContactCard card = new ContactCard();
        card.name = "Wang";
        card.type = "mobile";
        card.number = "13812345678";
        // The first three and last four digits stay and the four in between become asterisks,
        // after the name and the type.
        assertEquals("Wang mobile 138****5678", card.toString());
    }

    @Test
    public void signsAPayload() throws Exception {
        SignedToken token = new SignedToken(42L, "order=7");
        // md5Hex must be the MD5 of the id, a comma, the payload and the timestamp, written as 32
        // lower-case hex digits with leading zeros kept.
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("42,order=7" + token.timestamp).getBytes());
        assertEquals(String.format("%032x", new BigInteger(1, md5)), token.md5Hex);

        String[] parts = {"42", "order=7", String.valueOf(token.timestamp), token.md5Hex};
        // The signature is SHA-1 over the four values sorted as strings and joined with nothing
        // between them, written as 40 hex digits.
        Arrays.sort(parts);
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes());
        assertEquals(String.format("%040x", new BigInteger(1, sha1)), token.signature);
    }
}
