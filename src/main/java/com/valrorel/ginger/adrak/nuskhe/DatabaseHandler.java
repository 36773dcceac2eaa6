/*
 * Builds a one-table SQLite store from a bundled tab-separated asset on the first open, then reads
 * items by id and rewrites their favourite flag. SQLiteOpenHelper runs onCreate only when the
 * database file is new, so the asset is read once and favourite changes persist for later
 * handlers.
 */
package com.valrorel.ginger.adrak.nuskhe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Kept for the asset read in onCreate, which runs on the first getReadableDatabase or
     * getWritableDatabase call, not in the constructor.
     */
    private Context context;

    public DatabaseHandler(Context context) {
        super(context, "nuskhe.db", null, 1);
        this.context = context;
    }

    /**
     * Makes the items table and fills it from assets/items.txt: one item a line, its caption,
     * description and English caption separated by tabs; ids follow the lines from 1.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Items (Id INTEGER PRIMARY KEY, Caption TEXT, Description TEXT, CaptionEng TEXT, isFavorite INTEGER DEFAULT 0)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("items.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line needs three fields and a non-empty third one: split drops trailing
                // empty strings, so "a\tb\t" yields two fields and fields[2] throws.
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                values.put("Caption", fields[0]);
                values.put("Description", fields[1]);
                values.put("CaptionEng", fields[2]);
                db.insert("Items", null, values);
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so throwing here rolls the
            // table back and the next open tries again.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Null when no item has this id.
     */
    public Item GetItemByID(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Caption, Description, CaptionEng, isFavorite FROM Items WHERE Id = ?", new String[]{String.valueOf(id)});
        try {
            if (!cursor.moveToFirst())
                return null;
            return new Item(id, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3));
        } finally {
            cursor.close();
        }
    }

    public void UpdateFavoriteItem(int id, int fav) {
        ContentValues values = new ContentValues();
        values.put("isFavorite", fav);
        // An id with no matching row updates nothing and raises no error.
        getWritableDatabase().update("Items", values, "Id = ?", new String[]{String.valueOf(id)});
    }
}
