/*
 * Reads and writes rows of the data table through DataBaseHelper. Each method fetches its own
 * database handle into the shared database field before use. The update and read methods close
 * that handle when they finish; the next call reopens it.
 */
package com.renralin.wat_phra_baht_nam_phu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class Sqldata {
	private DataBaseHelper dbHelper;
	private SQLiteDatabase database;
	private String TABLE_NAME = "data";

	public Sqldata(Context context) {
		dbHelper = new DataBaseHelper(context);
		// Opened here; InsertData leaves it open and, like the other methods, reopens it first.
		database = dbHelper.getWritableDatabase();
	}
	
	//INSERT TO DETAIL DATABASE
	public long InsertData(int id,String name ,String S_name,
								int date,String month,int year,
								String mpay,String dmy,
								String email,
								String addr1,String addr2,String addr3,
								String addr4,String addr5,String addr6,int code,
								String tel){
		ContentValues initialValues = new ContentValues();
		try {
			initialValues.put("ID",id);
			initialValues.put("NAME", name);
			initialValues.put("S_NAME", S_name);
			initialValues.put("DATE",date);
			initialValues.put("MONTH", month);
			initialValues.put("YEAR",year);
			initialValues.put("MPAY", mpay);
			initialValues.put("DMY_PAY", dmy);
			initialValues.put("EMAIL", email);
			initialValues.put("ADDR_NO", addr1);
			initialValues.put("ADDR_SOI",addr2);
			initialValues.put("ADDR_ROAD",addr3);
			initialValues.put("ADDR_ZONE",addr4);
			initialValues.put("ADDR_AREA",addr5);
			initialValues.put("ADDR_PROVINCE",addr6);
			initialValues.put("ADDR_CODE", code);
			initialValues.put("TEL", tel);
		} catch (Exception e) {
			System.out.println("[ERROR] Insert Data FAIL!! ");
		}
		
		database = dbHelper.getWritableDatabase();
		return database.insert(TABLE_NAME, null, initialValues);
	}
	
	//UPDATE DATABASE ONLY PAYMENT
	public long UpdateData_pay(int id,String mpay,String dmy){
		
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues args = new ContentValues();
			
			args.put("MPAY", mpay);
			args.put("DMY_PAY", dmy);
			
			
			long rowUpdate = database.update(TABLE_NAME,args," ID = ?", new String[] { String.valueOf(id) });
	        
			database.close();
			
			return rowUpdate;
			
		} catch (Exception e) {
			return -1;
		}
		
	}
	
	//UPDATE DATABASE ONLY INFORMATION
	public long UpdateData_inf(int id,String email,
							String addr1,String addr2,String addr3,
							String addr4,String addr5,String addr6,int code,
							String tel){
		
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues args = new ContentValues();
			
			args.put("EMAIL", email);
			args.put("ADDR_NO", addr1);
			args.put("ADDR_SOI",addr2);
			args.put("ADDR_ROAD",addr3);
			args.put("ADDR_ZONE",addr4);
			args.put("ADDR_AREA",addr5);
			args.put("ADDR_PROVINCE",addr6);
			args.put("ADDR_CODE", code);
			args.put("TEL", tel);
			
			long rowUpdate = database.update(TABLE_NAME,args," ID = ?", new String[] { String.valueOf(id) });
	        
			database.close();
			
			return rowUpdate;
			
		} catch (Exception e) {
			return -1;
		}
		
	}
	
	/**
	 * Returns the ID of every row as a string, so the list size is the row count. An empty table
	 * gives an empty list, and an exception gives null, so callers must handle both.
	 */
	public ArrayList<String> CountData(){
		 ArrayList<String> data = new ArrayList<String>();
		 try {
	
			 	database = dbHelper.getReadableDatabase();
			 	String query = "SELECT  * FROM " + TABLE_NAME;
		        Cursor cursor = database.rawQuery(query, null);
		        if (cursor != null) {
		            if (cursor.moveToFirst()) {
		                do {
		                	// Column 0 is ID, because SELECT * returns columns in table order.
		                	data.add(cursor.getString(0));
		                } while (cursor.moveToNext());
		            }
		        }
		        cursor.close();
		        database.close();
		} catch (Exception e) {
			return null;
		}
		
		return data;
		
	}


	/**
	 * Returns every row, ordered by ID ascending, as a map from column name to value. An empty
	 * table gives an empty list and any exception gives null.
	 */
	public ArrayList<HashMap<String, String>> GetAllData(){
		try {
		 	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		 	database = dbHelper.getReadableDatabase();
	        // An empty column array makes the query select every column in table order, which the
	        // fixed indexes below depend on.
	        Cursor cursor = database.query(TABLE_NAME, 
					new String[] {  }, 
					null, null, null,
					null, "ID ASC");
	        
		 	if (cursor != null) {
		 		if (cursor.moveToFirst()) {
		            do {
		                HashMap<String, String> map = new HashMap<String, String>();
		                
		                // Integer columns are read back as text, so an ADDR_CODE of 10200 comes
		                // back as "10200".
		                map.put("ID", cursor.getString(0));
			            map.put("NAME", cursor.getString(1));
			            map.put("S_NAME", cursor.getString(2));
			            map.put("DATE", cursor.getString(3));
			            map.put("MONTH", cursor.getString(4));
			            map.put("YEAR", cursor.getString(5));
			            map.put("MPAY", cursor.getString(6));
			            map.put("DMY_PAY", cursor.getString(7));
			            map.put("EMAIL", cursor.getString(8));
			            map.put("ADDR_NO", cursor.getString(9));
			            map.put("ADDR_SOI", cursor.getString(10));
			            map.put("ADDR_ROAD", cursor.getString(11));
			            map.put("ADDR_ZONE", cursor.getString(12));
			            map.put("ADDR_AREA", cursor.getString(13));
			            map.put("ADDR_PROVINCE", cursor.getString(14));
			            map.put("ADDR_CODE", cursor.getString(15));
			            map.put("TEL", cursor.getString(16));
		                data.add(map);
		            } while (cursor.moveToNext());
		        }
	        }
		 	cursor.close();
			database.close(); 
		 	return data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        return null;
	}
	
}
