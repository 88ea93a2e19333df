package com.altavel.adsdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DatabaseManager {
    private static DatabaseManager instance;
    private DatabaseHelper dbHelper = null;
    private Context context;

    private DatabaseManager(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        dbHelper = new DatabaseHelper(this.context);
    }

    public synchronized static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public synchronized long replaceRecord(String table, ContentValues values) {
        long result = -1;
        if (dbHelper == null) {
            return -1;
        }
        try {
            result = dbHelper.getWritableDatabase().replace(table, null, values);
        } catch (Throwable tr) {

        }
        return result;
    }

    public synchronized Cursor queryRecords(String tableName, String[] projections, String selection, String[] conditions, String sortOrder) {
        Cursor cursor = null;
        if (dbHelper == null) {
            return null;
        }
        try {
            cursor = dbHelper.getWritableDatabase().query(tableName, projections, selection, conditions, null, null, sortOrder);
        } catch (Exception ex) {

        }
        return cursor;
    }

    public synchronized int updateRecords(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (dbHelper == null) {
            return 0;
        }
        int rowCount = 0;
        try {
            rowCount = dbHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return rowCount;
    }
}
