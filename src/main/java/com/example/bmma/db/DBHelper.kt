/*
 * Creates the three tables on first open and rebuilds them when the database version changes.
 */
package com.example.bmma.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBHelper(context: Context) : SQLiteOpenHelper(context, DBClass.DATABASE_NAME,
    null, DBClass.DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(DBClass.SQL_CREATE_TABLE_METRIC)
        db?.execSQL(DBClass.SQL_CREATE_TABLE_METRIC_LINES)
        db?.execSQL(DBClass.SQL_CREATE_TABLE_USER)
    }
    /**
     * Drops all three tables and recreates them empty, so an upgrade deletes every stored row.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL(DBClass.SQL_DELETE_TABLE_METRIC)
        db?.execSQL(DBClass.SQL_DELETE_TABLE_METRIC_LINES)
        db?.execSQL(DBClass.SQL_DELETE_TABLE_USER)
        onCreate(db)
    }
}
