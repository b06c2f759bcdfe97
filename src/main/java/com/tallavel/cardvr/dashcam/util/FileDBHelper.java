package com.tallavel.cardvr.dashcam.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallavel.cardvr.dashcam.pojo.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One SQLite table of file records, kept in saved order and found by file path; the stores of
 * videos and photos add their own flag columns after the text ones.
 */
abstract class FileDBHelper<T extends FileBean> extends SQLiteOpenHelper {
    /**
     * This order is the table's column order, indexes 1 to 5 after _id, and the subclasses' read()
     * depends on it.
     */
    private static final String[] COLUMNS = {"name", "path", "thumbpath", "size", "resolution_ratio"};
    private final String table;
    private final String[] flags;

    FileDBHelper(Context context, String table, String... flags) {
        // Each store is its own database file named after its table, so "video" gives video.db.
        super(context, table + ".db", null, 1);
        this.table = table;
        this.flags = flags;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For the image store this builds _id, the five TEXT columns, then upload_type INTEGER NOT
        // NULL DEFAULT 0. The AUTOINCREMENT _id is the saved order that getAll and getLatest sort
        // by.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        for (String flag : flags) {
            sql.append(", ").append(flag).append(" INTEGER NOT NULL DEFAULT 0");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Builds a record from a row: _id, then the text columns from index 1, then the flags in the
     * order given to the constructor.
     */
    protected abstract T read(Cursor cursor);

    /**
     * flagValues must hold one value per flag, in the constructor's order. Fewer throws
     * ArrayIndexOutOfBoundsException; extras are ignored. Returns the new row id, or -1 if the
     * insert fails.
     */
    protected long insert(T bean, boolean... flagValues) {
        String[] texts = {bean.getName(), bean.getPath(), bean.getThumbpath(), bean.getSize(), bean.getResolution_ratio()};
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], texts[i]);
        }
        for (int i = 0; i < flags.length; i++) {
            // Booleans go in as 1 or 0, which is why read() tests getInt != 0.
            values.put(flags[i], flagValues[i]);
        }
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Matches by path, so every row with that path changes and an unknown path changes nothing.
     * The bean's own field is left as it was.
     */
    protected void setFlag(T bean, String flag, boolean value) {
        ContentValues values = new ContentValues();
        values.put(flag, value);
        getWritableDatabase().update(table, values, "path = ?", new String[]{bean.getPath()});
    }

    protected List<T> getAll() {
        return query("_id", null);
    }

    public T getLatest() {
        // The highest _id is the most recently saved; the result is null on an empty table.
        List<T> latest = query("_id DESC", "1");
        return latest.isEmpty() ? null : latest.get(0);
    }

    /**
     * Removes the record's row, its file and its thumbnail; true when a row went.
     */
    public boolean del(T bean) {
        // The file deletes come first and their results are ignored, so a missing file does not
        // stop the row from going.
        new File(bean.getPath()).delete();
        new File(bean.getThumbpath()).delete();
        return getWritableDatabase().delete(table, "path = ?", new String[]{bean.getPath()}) > 0;
    }

    private List<T> query(String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        // All columns in table order, because read() takes them by position.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            // Closed even when read() throws.
            cursor.close();
        }
        return list;
    }
}
