package com.elseplus.idphotos;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints the rows it shows: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListAdapter rows = ((ListView) content.getChildAt(0)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(rows.getItem(i));
        }
    }
}
