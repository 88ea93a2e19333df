package com.altavel.adsdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import core.helper.log.Logger;

public class RecordDao {

    public synchronized static AdRecord findById(Context context, long id) {
        if (id == -1) {
            return null;
        }
        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        String sql = "_id=?";
        String[] args = new String[]{String.valueOf(id)};
        Cursor cursor = dbManager.queryRecords(DatabaseHelper.TABLE_RECORDS, new String[]{"_id", "url", "pkgName", "filePath", "cname", "iaction", "md5", "downsucc", "installsucc", "appactive", "sin", "rpt", "dayOfYear", "appname", "appicon"}, sql, args, null);
        AdRecord record = null;
        while (cursor != null && cursor.moveToNext()) {
            int _id = cursor.getInt(0);
            if (_id == -1) {
                continue;
            }
            record = new AdRecord();
            record.setUrl(cursor.getString(1));
            record.setPkgName(cursor.getString(2));
            record.setFilePath(cursor.getString(3));
            record.setCname(cursor.getString(4));
            record.setIaction(cursor.getString(5));
            record.setApkMd5(cursor.getString(6));
            record.setDownSucc(cursor.getString(7));
            record.setInstallSucc(cursor.getString(8));
            record.setAppActive(cursor.getString(9));
            record.setSin(cursor.getInt(10));
            record.setRpt(cursor.getInt(11));
            record.setDayOfYear(cursor.getInt(12));
            record.setAppName(cursor.getString(13));
            record.setAppIcon(cursor.getString(14));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (record != null) {
            Logger.info(record.toString());
        }
        return record;
    }

    public synchronized static AdRecord findByPkgName(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        String sql = "pkgName=?";
        String[] args = new String[]{String.valueOf(pkgName)};
        Cursor cursor = dbManager.queryRecords(DatabaseHelper.TABLE_RECORDS, new String[]{"_id", "url", "pkgName", "filePath", "cname", "iaction", "md5", "downsucc", "installsucc", "appactive", "sin", "rpt", "dayOfYear", "appname", "appicon"}, sql, args, null);
        AdRecord record = null;
        while (cursor != null && cursor.moveToNext()) {
            int _id = cursor.getInt(0);
            if (_id == -1) {
                continue;
            }
            record = new AdRecord();
            record.setUrl(cursor.getString(1));
            record.setPkgName(cursor.getString(2));
            record.setFilePath(cursor.getString(3));
            record.setCname(cursor.getString(4));
            record.setIaction(cursor.getString(5));
            record.setApkMd5(cursor.getString(6));
            record.setDownSucc(cursor.getString(7));
            record.setInstallSucc(cursor.getString(8));
            record.setAppActive(cursor.getString(9));
            record.setSin(cursor.getInt(10));
            record.setRpt(cursor.getInt(11));
            record.setDayOfYear(cursor.getInt(12));
            record.setAppName(cursor.getString(13));
            record.setAppIcon(cursor.getString(14));
        }
        if (cursor != null) {
            cursor.close();
        }
        return record;
    }

    public synchronized static long saveRecord(Context context, AdRecord record) {
        long rowId = -1;
        if (record == null) {
            return rowId;
        }
        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        String sql = "url=?";
        String[] args = new String[]{record.getUrl()};
        Cursor cursor = dbManager.queryRecords(DatabaseHelper.TABLE_RECORDS, new String[]{"_id"}, sql, args, null);
        if (cursor != null) {
            int id = -1;
            while (cursor.moveToNext()) {
                id = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            // An existing record with the same url is updated in place
            if (id != -1) {
                ContentValues values = new ContentValues();
                values.put("url", record.getUrl());
                if (!TextUtils.isEmpty(record.getPkgName())) {
                    values.put("pkgName", record.getPkgName());
                }
                values.put("cname", record.getCname());
                values.put("iaction", record.getIaction());
                values.put("md5", record.getApkMd5());
                values.put("downsucc", record.getDownSucc());
                values.put("installsucc", record.getInstallSucc());
                values.put("appactive", record.getAppActive());
                values.put("sin", record.getSin());
                values.put("rpt", record.getRpt());
                values.put("appname", record.getAppName());
                values.put("appicon", record.getAppIcon());
                dbManager.updateRecords(DatabaseHelper.TABLE_RECORDS, values, "_id=" + id, null);
                return id;
            } else {
                ContentValues values = new ContentValues();
                values.put("url", record.getUrl());
                if (!TextUtils.isEmpty(record.getPkgName())) {
                    values.put("pkgName", record.getPkgName());
                }
                values.put("cname", record.getCname());
                values.put("iaction", record.getIaction());
                values.put("md5", record.getApkMd5());
                values.put("downsucc", record.getDownSucc());
                values.put("installsucc", record.getInstallSucc());
                values.put("appactive", record.getAppActive());
                values.put("sin", record.getSin());
                values.put("rpt", record.getRpt());
                values.put("appname", record.getAppName());
                values.put("appicon", record.getAppIcon());
                values.put("dayOfYear", record.getDayOfYear());
                rowId = dbManager.replaceRecord(DatabaseHelper.TABLE_RECORDS, values);
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("url", record.getUrl());
            if (!TextUtils.isEmpty(record.getPkgName())) {
                values.put("pkgName", record.getPkgName());
            }
            values.put("cname", record.getCname());
            values.put("iaction", record.getIaction());
            values.put("md5", record.getApkMd5());
            values.put("downsucc", record.getDownSucc());
            values.put("installsucc", record.getInstallSucc());
            values.put("appactive", record.getAppActive());
            values.put("sin", record.getSin());
            values.put("rpt", record.getRpt());
            values.put("appname", record.getAppName());
            values.put("appicon", record.getAppIcon());
            values.put("dayOfYear", record.getDayOfYear());
            rowId = dbManager.replaceRecord(DatabaseHelper.TABLE_RECORDS, values);
        }
        return rowId;
    }

    public synchronized static long updateRecordById(Context context, AdRecord record, long id) {
        if (record == null) {
            return -1;
        }
        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        String sql = "_id=?";
        String[] args = new String[]{String.valueOf(id)};
        Cursor cursor = dbManager.queryRecords(DatabaseHelper.TABLE_RECORDS, new String[]{"_id"}, sql, args, null);
        if (cursor != null) {
            cursor.close();
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(record.getPkgName())) {
                values.put("pkgName", record.getPkgName());
            }
            values.put("filePath", record.getFilePath());
            values.put("dayOfYear", record.getDayOfYear());
            values.put("downsucc", record.getDownSucc());
            values.put("installsucc", record.getInstallSucc());
            values.put("appactive", record.getAppActive());
            dbManager.updateRecords(DatabaseHelper.TABLE_RECORDS, values, "_id=" + id, null);
            return id;
        } else {
            return -1;
        }
    }

    public synchronized static long updateUrlById(Context context, String url, long id) {
        try {
            if (AdUtils.isNullOrEmpty(url)) {
                return -1;
            }
            DatabaseManager dbManager = DatabaseManager.getInstance(context);
            String sql = "_id=?";
            String[] args = new String[]{String.valueOf(id)};
            Cursor cursor = dbManager.queryRecords(DatabaseHelper.TABLE_RECORDS, new String[]{"_id"}, sql, args, null);
            if (cursor != null) {
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("url", url);
                dbManager.updateRecords(DatabaseHelper.TABLE_RECORDS, values, "_id=" + id, null);
                return id;
            }
        } catch (Throwable tr) {
        }
        return -1;
    }
}
