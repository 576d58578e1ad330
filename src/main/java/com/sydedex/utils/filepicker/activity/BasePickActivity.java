/*
 * Subclasses supply the media-store collection, a factory for their file type, the result key and,
 * optionally, a name filter. onCreate loads every matching row into files, newest first, and then
 * lists their names in the same order. Because of that shared order, a tap at a list position
 * picks files.get(position) and finishes with RESULT_OK. Leaving without a tap keeps the default
 * canceled result.
 */
package com.sydedex.utils.filepicker.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydedex.utils.filepicker.filter.entity.BaseFile;

import java.util.ArrayList;

/**
 * A list of the device's files of one kind from the media store; tapping one returns it, in a
 * one-item list under the picker's result key.
 */
abstract class BasePickActivity<T extends BaseFile> extends AppCompatActivity {

    /**
     * Filled by load during onCreate and not saved, so it is rebuilt whenever the activity is
     * recreated.
     */
    private final ArrayList<T> files = new ArrayList<>();

    abstract Uri collection();

    abstract T newFile();

    abstract String resultKey();

    /**
     * Default hook accepts every name; load calls it once per row that has a non-null display
     * name.
     */
    boolean accept(String name) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        // load must run before the names are collected, or the list would show nothing.
        load();
        ArrayList<String> names = new ArrayList<>();
        for (T file : files) {
            names.add(file.getName());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<T> picked = new ArrayList<>();
            picked.add(files.get(position));
            Intent data = new Intent();
            data.putParcelableArrayListExtra(resultKey(), picked);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void load() {
        // The reads below use column indexes 0 id, 1 path, 2 display name and 3 size, which follow
        // this array's order, so reordering it breaks them.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = getContentResolver().query(collection(), projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // query may return null, and the null check then skips the loop; try-with-resources
            // closes the cursor.
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(2);
                // Rows without a display name are skipped before accept, so accept never sees
                // null.
                if (name == null || !accept(name)) continue;
                T file = newFile();
                file.setPath(cursor.getString(1));
                file.setName(name);
                file.setSize(cursor.getLong(3));
                // The row id appended to the collection gives the item's content URI, which is
                // kept as a string.
                file.setUri(ContentUris.withAppendedId(collection(), cursor.getLong(0)).toString());
                files.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
