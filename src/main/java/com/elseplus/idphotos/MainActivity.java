/*
 * Builds the launcher screen from the photo specs. Each PhotoSpec that PhotoSpec.loadAll returns
 * becomes one text row: its name, two spaces, then its dimensions text. The rows fill a plain
 * ListView, and that ListView is the whole content view.
 */
package com.elseplus.idphotos;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import p3.PhotoSpec;

// Launcher: lists the photo specs, one row a spec with its name and dimensions
public final class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (PhotoSpec spec : PhotoSpec.loadAll(this)) {
            rows.add(spec.name + "  " + spec.dimensionsText);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
