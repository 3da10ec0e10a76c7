/*
 * Starts MainActivity under Robolectric and checks the list it shows. The ListView is reached as
 * the first child of the content view. Its adapter must hold 16 rows, each a name, two spaces,
 * then the dimensions.
 */
package com.elseplus.idphotos;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndListsEveryPhotoSpec() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListAdapter rows = ((ListView) content.getChildAt(0)).getAdapter();
        // There is one row for each spec, so this count breaks if a spec is added or removed.
        assertEquals(16, rows.getCount());
        assertEquals("Small 1-inch  22x32 mm (260x378 px)", rows.getItem(0));
        assertEquals("US visa  51x51 mm (602x602 px)", rows.getItem(9));
        assertEquals("Other visa  35x45 mm (413x531 px)", rows.getItem(15));
    }
}
