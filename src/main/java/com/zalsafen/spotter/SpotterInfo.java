/*
 * Keeps the signed-in employee and location logs in a local SQLite database through
 * SQLiteOpenHelper. onCreate builds an employee table keyed by an autoincrement ID and a
 * LocationLogs table, and onUpgrade drops and rebuilds both. The insert, update, query and delete
 * methods act only on the employee table, and each opens the writable database.
 */
package com.zalsafen.spotter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SpotterInfo extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Spotter.db";
    public static final String TABLE_NAME = "SpotterInfo";
    /**
     * Not static like TABLE_NAME; onUpgrade is its only user here.
     */
    public final String TABLE_NAME2 = "LocationLogs";
    public static final String COL_0 = "ID";
    public static final String COL_1 = "EmpCode";
    public static final String COL_2 = "EmpName";
    public static final String COL_3 = "Deviceid";
    /**
     * Written only by updateData; insertData leaves it null.
     */
    public static final String COL_4 = "State";

    public static final String COL_5 = "Team";
    public static final String COL_6 = "USERNAME";


    public SpotterInfo(Context context) {
        // Schema version 8; raising it runs onUpgrade, which discards the rows in both tables.
        super(context, DATABASE_NAME, null, 8);
    }


    /**
     * Columns are created in upper case while the COL_ constants use mixed case; SQLite matches
     * column names without regard to case, so they name the same columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /*  FOR LOGEDIN USER LOGS */
        db.execSQL(
                "create table " + TABLE_NAME +
                        " (ID INTEGER PRIMARY KEY AUTOINCREMENT,EMPCODE TEXT,EMPNAME TEXT,DEVICEID TEXT,STATE TEXT,TEAM TEXT,USERNAME TEXT)");

        /*  FOR LOCATION LOGS */
        db.execSQL("create table LocationLogs (ID INTEGER PRIMARY KEY AUTOINCREMENT,EMPCODE TEXT,DEVICEID TEXT,DATE_TIME DATETIME ,LATITUDE DOUBLE,LONGITUDE DOUBLE,ADDRESS TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME2);
        onCreate(db);
    }

    public boolean insertData(String emp_code, String emp_name, String deviceid, String branch, String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(SpotterInfo.COL_1, emp_code);
        contentValues.put(SpotterInfo.COL_2, emp_name);
        contentValues.put(SpotterInfo.COL_3, deviceid);
        contentValues.put(SpotterInfo.COL_5, branch);
        contentValues.put(SpotterInfo.COL_6, username);

        // insert returns the new row ID, or -1 on failure, which becomes false.
        long result = db.insert(SpotterInfo.TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    public boolean updateData(String id, String state) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(SpotterInfo.COL_4, state);
        // True when at least one row with that ID was updated; an unknown ID gives false.
        return db.update(SpotterInfo.TABLE_NAME, contentValues, "ID = ?", new String[]{id}) > 0;
    }


    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Selects every column except Deviceid and returns an open cursor, which the caller must
        // close.
        Cursor res = db.rawQuery("select " + COL_0 + "," + COL_1 + "," + COL_2 + "," + COL_4 + "," + COL_5 + "," + COL_6 + " from " + TABLE_NAME + "", null);
        return res;
    }


    /**
     * Returns the number of rows deleted, 0 when no row has that ID.
     */
    public Integer deleteData(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(SpotterInfo.TABLE_NAME,
                "ID = ?",
                new String[]{id});
    }


}
