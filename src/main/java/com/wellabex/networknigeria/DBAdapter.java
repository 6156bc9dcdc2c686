package com.wellabex.networknigeria;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DBAdapter {

    private static final String DB_NAME = "NetworkNigeria";
    private static final int DB_VERSION = 1;

    private static final String TABLE_NETWORK_PREFIXES = "network_prefixes";
    private static final String TABLE_BANKS = "banks";
    private static final String TABLE_CUSTOM_CODE = "custom_code";

    private static final String COL_NETWORK_PREFIXES = "prefixes";
    private static final String COL_BANK_NAME = "bank_name";
    private static final String COL_CODE_TITLE = "code_title";
    private static final String COL_CODE_VALUE = "code_value";
    private static final String COL_ID = "id";
    private static final String[] COLUMNS_IN_NETWORK_PREFIX_TABLE = {COL_ID, COL_NETWORK_PREFIXES};
    private static final String[] COLUMNS_IN_BANKS_TABLE = {COL_ID, COL_BANK_NAME};
    private static final String[] COLUMNS_IN_CUSTOM_CODE_TABLE = {COL_ID, COL_CODE_TITLE, COL_CODE_VALUE};

    private static final String TAG = "Database Adapter";

    private SQLiteDatabase sqLiteDb;
    private DBHelper dbHelper;

    DBAdapter(Context context){
        dbHelper = new DBHelper(context);
    }

    void open() throws SQLException{
        sqLiteDb = dbHelper.getWritableDatabase();
    }

    void close(){
        dbHelper.close();
    }

    long insertNetworkPrefix(String networkPrefix){
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_NETWORK_PREFIXES, networkPrefix);
        return sqLiteDb.insert(TABLE_NETWORK_PREFIXES, null, contentValues);
    }

    long insertBankName(String bankName){
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_BANK_NAME, bankName);
        return sqLiteDb.insert(TABLE_BANKS, null, contentValues);
    }

    long insertCustomCode(String codeTitle, String codeValue){
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_CODE_TITLE, codeTitle);
        contentValues.put(COL_CODE_VALUE, codeValue);
        return sqLiteDb.insert(TABLE_CUSTOM_CODE, null, contentValues);
    }


    boolean deleteCustomCode(int customCodeIndex){
        return sqLiteDb.delete(TABLE_CUSTOM_CODE, COL_ID + "=" + customCodeIndex, null) > 0;
    }

    boolean updateCustomCode(int customCodeIndex, String title, String code){

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_CODE_TITLE, title);
        contentValues.put(COL_CODE_VALUE, code);

        return sqLiteDb.update(TABLE_CUSTOM_CODE, contentValues, COL_ID + "=" + customCodeIndex, null ) > 0;
    }

    Cursor getNetworkPrefixes(){
        return sqLiteDb.query(TABLE_NETWORK_PREFIXES, COLUMNS_IN_NETWORK_PREFIX_TABLE, null, null, null,
                null, null);
    }

    Cursor getBankNames(){
        return sqLiteDb.query(TABLE_BANKS, COLUMNS_IN_BANKS_TABLE, null, null, null,
                null, null);
    }

    Cursor getCustomCodes(){
        return sqLiteDb.query(TABLE_CUSTOM_CODE, COLUMNS_IN_CUSTOM_CODE_TABLE, null, null, null,
                null, null);
    }


    private class DBHelper extends SQLiteOpenHelper{

        DBHelper(Context context){
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {

                db.execSQL("CREATE TABLE " + TABLE_NETWORK_PREFIXES + "(" +
                        " " + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        " " + COL_NETWORK_PREFIXES + " TEXT NOT NULL);"
                        );

                db.execSQL("CREATE TABLE " + TABLE_BANKS + "(" +
                        " " + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        " " + COL_BANK_NAME + " TEXT NOT NULL);"
                );

                db.execSQL("CREATE TABLE " + TABLE_CUSTOM_CODE + "(" +
                        " " + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        " " + COL_CODE_TITLE + " TEXT NOT NULL," +
                        " " + COL_CODE_VALUE + " TEXT NOT NULL " +
                        ");"
                );

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w( TAG,"Upgrading database from " + oldVersion + " to "
                    + newVersion + ", Which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NETWORK_PREFIXES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANKS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_CODE);
            onCreate(db);
        }
    }
}
