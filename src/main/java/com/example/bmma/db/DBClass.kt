/*
 * Holds the SQLite schema as constants: one table for user connection settings, one for metrics,
 * and one for dated metric values. The helper runs the CREATE statements on first open and the
 * DROP statements on upgrade.
 */
package com.example.bmma.db

import android.provider.BaseColumns

/**
 * Extends BaseColumns so that _ID can be used as the row key in the user and metric_lines tables.
 */
object DBClass: BaseColumns {

    const val COLUMN_NAME_ID = "id"
    const val COLUMN_NAME_POSITION = "position"
    const val COLUMN_NAME_CHART_DISPLAY = "display"
    const val COLUMN_NAME_PERIODICITY = "periodicity"
    const val COLUMN_NAME_METRIC = "metric"


    const val COLUMN_NAME_URL = "url"
    const val COLUMN_NAME_PASSWORD = "password"
    const val COLUMN_NAME_LOG = "log"
    const val COLUMN_NAME_PATH = "path"

    const val COLUMN_NAME_METRIC_ID = "metric_id"
    const val COLUMN_NAME_DATE = "date"
    const val COLUMN_NAME_VALUE = "value"

    /**
     * Raising this value makes DBHelper.onUpgrade drop and recreate every table, so all stored
     * rows are lost.
     */
    const val DATABASE_VERSION = 1
    const val DATABASE_NAME = "strings_metric.db"

    const val TABLE_NAME_USER = "user"
    const val TABLE_NAME_METRIC = "metric"
    const val TABLE_NAME_METRIC_LINES = "metric_lines"
    const val SQL_CREATE_TABLE_USER =
        "CREATE TABLE IF NOT EXISTS ${DBClass.TABLE_NAME_USER} (" +
                "${BaseColumns._ID} INTEGER PRIMARY KEY," +
                "${DBClass.COLUMN_NAME_URL} TEXT," +
                "${DBClass.COLUMN_NAME_PATH} TEXT," +
                "${DBClass.COLUMN_NAME_LOG} TEXT," +
                "${DBClass.COLUMN_NAME_PASSWORD} TEXT)"
    /**
     * The metric name is the primary key, so two metrics cannot share a name. The numeric id
     * column has no unique constraint.
     */
    const val SQL_CREATE_TABLE_METRIC =
        "CREATE TABLE IF NOT EXISTS ${DBClass.TABLE_NAME_METRIC} (" +
        "${DBClass.COLUMN_NAME_ID} INTEGER," +
        "${DBClass.COLUMN_NAME_POSITION} INTEGER," +
        "${DBClass.COLUMN_NAME_CHART_DISPLAY} INTEGER," +
        "${DBClass.COLUMN_NAME_PERIODICITY} TEXT," +
        "${DBClass.COLUMN_NAME_METRIC} TEXT PRIMARY KEY)"

    /**
     * Each value line points to its metric through metric_id, which matches the metric table's
     * numeric id rather than its name.
     */
    const val SQL_CREATE_TABLE_METRIC_LINES =
        "CREATE TABLE IF NOT EXISTS ${DBClass.TABLE_NAME_METRIC_LINES} (" +
        "${BaseColumns._ID} INTEGER PRIMARY KEY," +
        "${DBClass.COLUMN_NAME_METRIC_ID} INTEGER," +
        "${DBClass.COLUMN_NAME_DATE} TEXT," +
        "${DBClass.COLUMN_NAME_VALUE} TEXT," +
        "FOREIGN KEY (${DBClass.COLUMN_NAME_METRIC_ID}) REFERENCES ${DBClass.TABLE_NAME_METRIC}(${DBClass.COLUMN_NAME_ID}))"

    /**
     * Each DROP uses IF EXISTS, so it also works when the table was never created.
     */
    const val SQL_DELETE_TABLE_USER = "DROP TABLE IF EXISTS $TABLE_NAME_USER"
    const val SQL_DELETE_TABLE_METRIC = "DROP TABLE IF EXISTS $TABLE_NAME_METRIC"
    const val SQL_DELETE_TABLE_METRIC_LINES = "DROP TABLE IF EXISTS $TABLE_NAME_METRIC_LINES"
}
