package com.altavel.adsdk.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_RECORDS = "table_records";
    private static final String DATABASE_NAME = "uniplayad.db";
    private static final int DATABASE_VERSION = 6;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(" create table  " + TABLE_RECORDS + "(_id integer primary key autoincrement, url text not null, pkgName text, filePath text, cname text, iaction text, deltimes integer, downsucc text, installsucc text, appactive text, sin integer, md5 text, appicon text, appname text, rpt integer, dayOfYear integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
