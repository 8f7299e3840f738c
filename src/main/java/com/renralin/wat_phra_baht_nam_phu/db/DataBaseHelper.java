/*
 * Creates the local SQLite file user.db holding one table, data, with a person's name, a date
 * split into day, month and year, payment fields, email, address parts and phone. The helper runs
 * onCreate once, when the file does not exist yet.
 */
package com.renralin.wat_phra_baht_nam_phu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "user.db";
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * ID INTEGER PRIMARY KEY makes ID SQLite's row id, so inserting an ID that already exists
	 * fails. SQLite ignores the 100 in TEXT(100). Sqldata reads columns by position, so this order
	 * must stay as it is.
	 */
	private static final String DATABASE_CREATE_DATA ="CREATE TABLE data ("
    		+ "ID INTEGER PRIMARY KEY,"
    		+ "NAME TEXT(100),"
    		+ "S_NAME TEXT(100),"
    		+ "DATE INTEGER,"
    		+ "MONTH TEXT(100),"
    		+ "YEAR INTEGER,"
    		+ "MPAY TEXT(100),"
    		+ "DMY_PAY TEXT(100),"
    		+ "EMAIL TEXT(100),"
    		+ "ADDR_NO TEXT(100),"
    		+ "ADDR_SOI TEXT(100),"
    		+ "ADDR_ROAD TEXT(100),"
    		+ "ADDR_ZONE TEXT(100),"
    		+ "ADDR_AREA TEXT(100),"
    		+ "ADDR_PROVINCE TEXT(100),"
    		+ "ADDR_CODE INTEGER,"
    		+ "TEL TEXT(100)"
            + ");";
	
	public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
       
    } 
	@Override
	public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE_DATA);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
}
