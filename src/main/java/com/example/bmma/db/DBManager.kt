package com.example.bmma.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns

import java.util.ArrayList

class DBManager(context: Context) {

    private var db: SQLiteDatabase? = null
    private val _bdHelper = DBHelper(context)

    //Open database
    fun openDB(){
        db = _bdHelper.writableDatabase
    }

    //Insert value to MetricTable
    fun insertToTableMetric(id: Int, position: Int, periodicity: String, metric: String, display: Boolean): Int {
        val valuesMetric = ContentValues().apply {
            put(DBTables.MetricTable.COLUMN_NAME_ID, id)
            put(DBTables.MetricTable.COLUMN_NAME_POSITION, position)
            put(DBTables.MetricTable.COLUMN_NAME_PERIODICITY, periodicity)
            put(DBTables.MetricTable.COLUMN_NAME_METRIC, metric)
            put(DBTables.MetricTable.COLUMN_NAME_DISPLAY, display)
        }
        return db?.insert(DBTables.MetricTable.TABLE_NAME, null, valuesMetric)!!.toInt()
    }

    //update data to MetricTable position column
    fun updateToTableMetricPosition(position: Int, metric:String){
        val values = ContentValues().apply{
            put(DBTables.MetricTable.COLUMN_NAME_POSITION, position)
        }
        val selection = DBTables.MetricTable.COLUMN_NAME_METRIC + " = ?"
        db?.update(DBTables.MetricTable.TABLE_NAME, values, selection, arrayOf(metric))
    }

    //update data to MetricTable display column
    fun updateToTableMetricDisplay(display: Boolean, metric:String){
        val values = ContentValues().apply{
            put(DBTables.MetricTable.COLUMN_NAME_DISPLAY, display)
        }
        val selection = DBTables.MetricTable.COLUMN_NAME_METRIC + " = ?"
        db?.update(DBTables.MetricTable.TABLE_NAME, values, selection, arrayOf(metric))
    }

    //insert data to MetricLinesTable
    fun insertToTableMetricLines(metricId: Int, date: String, value: String){
        val values = ContentValues().apply{
            put(DBTables.MetricLinesTable.COLUMN_NAME_METRIC_ID, metricId)
            put(DBTables.MetricLinesTable.COLUMN_NAME_DATE, date)
            put(DBTables.MetricLinesTable.COLUMN_NAME_VALUE, value)
        }

        db?.insert(DBTables.MetricLinesTable.TABLE_NAME, null, values)
    }

    fun updateToTableMetricLines(id: Int, value: String){
        val values = ContentValues().apply{
            put(DBTables.MetricLinesTable.COLUMN_NAME_VALUE, value)
        }
        val selection = BaseColumns._ID + " = ?"
        val selectionArgs = arrayOf(id.toString())
        db?.update(DBTables.MetricLinesTable.TABLE_NAME, values, selection, selectionArgs)
    }

    fun insertToTableUser(url: String, path: String, log: String, password: String){
        val values = ContentValues().apply{
            put(DBTables.UserTable.COLUMN_NAME_URL, url)
            put(DBTables.UserTable.COLUMN_NAME_PATH, path)
            put(DBTables.UserTable.COLUMN_NAME_LOG, log)
            put(DBTables.UserTable.COLUMN_NAME_PASSWORD, password)
        }

        db?.insert(DBTables.UserTable.TABLE_NAME, null, values)
    }

    //Read database
    fun readDB(metric: String): ArrayList<StringsMetric>{
        val dataList = ArrayList<StringsMetric>()

        val selectQuery = ("SELECT " + DBTables.MetricTable.COLUMN_NAME_METRIC + ", MAX(" + DBTables.MetricLinesTable.COLUMN_NAME_DATE + "), " + DBTables.MetricLinesTable.COLUMN_NAME_VALUE  + ", " + DBTables.MetricTable.COLUMN_NAME_PERIODICITY + ", " + DBTables.MetricTable.COLUMN_NAME_POSITION + ", " + DBTables.MetricTable.COLUMN_NAME_DISPLAY +
                " FROM " + DBTables.MetricLinesTable.TABLE_NAME +  "," + DBTables.MetricTable.TABLE_NAME +
                " WHERE " + DBTables.MetricTable.COLUMN_NAME_ID + " = " + DBTables.MetricLinesTable.COLUMN_NAME_METRIC_ID +
                " AND " + DBTables.MetricTable.COLUMN_NAME_METRIC + " like ?" +
                " GROUP BY "+ DBTables.MetricTable.COLUMN_NAME_METRIC +
                " ORDER BY " + DBTables.MetricTable.COLUMN_NAME_POSITION + " DESC")
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf("%$metric%"))

        while (cursor?.moveToNext()!!) {
            val itemMetric = cursor.getString(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_METRIC))
            val itemDate = cursor.getString(cursor.getColumnIndex("MAX(" + DBTables.MetricLinesTable.COLUMN_NAME_DATE + ")"))
            val itemValue = cursor.getString(cursor.getColumnIndex(DBTables.MetricLinesTable.COLUMN_NAME_VALUE))
            val itemPeriodicity = cursor.getString(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_PERIODICITY))
            val itemPosition = cursor.getInt(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_POSITION))
            val itemDisplay = cursor.getInt(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_DISPLAY))
            val metrics = StringsMetric()
            metrics.metric = itemMetric
            metrics.date = itemDate
            metrics.value = itemValue
            metrics.periodicity = itemPeriodicity
            metrics.position = itemPosition
            metrics.display = itemDisplay != 0
            dataList.add(metrics)
        }
        cursor.close()

        return dataList
    }

    fun readMetric(): ArrayList<String>{
        val dataList = ArrayList<String>()

        val cursor = db?.query(DBTables.MetricTable.TABLE_NAME,
            arrayOf(DBTables.MetricTable.COLUMN_NAME_METRIC),
            null,
            null,
            null,
            null,
            null)

        while (cursor?.moveToNext()!!) {
            val metric = cursor.getString(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_METRIC))
            dataList.add(metric)
        }

        cursor.close()

        return dataList
    }

    fun readMetricForRc(): ArrayList<String>{
        val dataList = ArrayList<String>()

        val cursor = db?.query(DBTables.MetricTable.TABLE_NAME,
            arrayOf(DBTables.MetricTable.COLUMN_NAME_METRIC),
            DBTables.MetricTable.COLUMN_NAME_POSITION + " = ?",
            arrayOf("0"),
            null,
            null,
            DBTables.MetricTable.COLUMN_NAME_METRIC)

        while (cursor?.moveToNext()!!) {
            val metric = cursor.getString(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_METRIC))
            dataList.add(metric)
        }

        cursor.close()

        return dataList
    }

    fun maxIdMetric(): Int {
        val selectQuery = "SELECT MAX(" + DBTables.MetricTable.COLUMN_NAME_ID + ") FROM " + DBTables.MetricTable.TABLE_NAME

        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf())

        var metricId = 0
        while (cursor?.moveToNext()!!) {
            metricId = cursor.getInt(cursor.getColumnIndex("MAX(" + DBTables.MetricTable.COLUMN_NAME_ID + ")"))
        }

        cursor.close()
        return metricId
    }

    fun cheackMetric(searchText: String): Int {
        val selectQuery = ("SELECT " + DBTables.MetricTable.COLUMN_NAME_ID +
                " FROM " + DBTables.MetricTable.TABLE_NAME +
                " WHERE UPPER(" + DBTables.MetricTable.COLUMN_NAME_METRIC + ") = ?")
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf(searchText.uppercase()))

        var metricId = -1
        while (cursor?.moveToNext()!!) {
            metricId = cursor.getInt(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_ID))
        }

        cursor.close()
        return metricId

    }

    fun readBDAll(): ArrayList<StringsMetric>{
        val dataList = ArrayList<StringsMetric>()

        val tableWithJoin = DBTables.MetricTable.TABLE_NAME + ", " + DBTables.MetricLinesTable.TABLE_NAME
        val cursor = db?.query(tableWithJoin,
            arrayOf(DBTables.MetricTable.COLUMN_NAME_METRIC, DBTables.MetricLinesTable.COLUMN_NAME_DATE, DBTables.MetricLinesTable.COLUMN_NAME_VALUE),
            DBTables.MetricLinesTable.COLUMN_NAME_METRIC_ID + " = " + DBTables.MetricTable.COLUMN_NAME_ID,
            null,
            null,
            null,
            null)

        while (cursor?.moveToNext()!!) {
            val itemMetric = cursor.getString(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_METRIC))
            val itemDate = cursor.getString(cursor.getColumnIndex(DBTables.MetricLinesTable.COLUMN_NAME_DATE))
            val itemValue = cursor.getString(cursor.getColumnIndex(DBTables.MetricLinesTable.COLUMN_NAME_VALUE))
            val metrics = StringsMetric()
            metrics.metric = itemMetric
            metrics.date = itemDate
            metrics.value = itemValue
            dataList.add(metrics)
        }

        cursor.close()

        return dataList
    }

    fun readForChart(searchText: String): ArrayList<StringsMetric>{
        val dataList = ArrayList<StringsMetric>()

        val selectQuery = ("SELECT " + DBTables.MetricTable.COLUMN_NAME_METRIC + ", " + DBTables.MetricLinesTable.COLUMN_NAME_DATE + ", " + DBTables.MetricLinesTable.COLUMN_NAME_VALUE +
                " FROM " + DBTables.MetricLinesTable.TABLE_NAME + ", " + DBTables.MetricTable.TABLE_NAME +
                " WHERE " + DBTables.MetricTable.COLUMN_NAME_ID + " = " + DBTables.MetricLinesTable.COLUMN_NAME_METRIC_ID +
                " AND " + DBTables.MetricTable.COLUMN_NAME_METRIC + " = ?" +
                " ORDER BY " + DBTables.MetricLinesTable.COLUMN_NAME_DATE)
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf(searchText))

        while (cursor?.moveToNext()!!) {
            val itemMetric = cursor.getString(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_METRIC))
            val itemDate = cursor.getString(cursor.getColumnIndex(DBTables.MetricLinesTable.COLUMN_NAME_DATE))
            val itemValue = cursor.getString(cursor.getColumnIndex(DBTables.MetricLinesTable.COLUMN_NAME_VALUE))
            val metrics = StringsMetric()
            metrics.metric = itemMetric
            metrics.date = itemDate
            metrics.value = itemValue
            dataList.add(metrics)
        }

        cursor.close()

        return dataList
    }

    fun readForChartPeriodicity(searchText: String): String {
        val selectQuery = ("SELECT " + DBTables.MetricTable.COLUMN_NAME_PERIODICITY +
                " FROM " + DBTables.MetricTable.TABLE_NAME +
                " WHERE " + DBTables.MetricTable.COLUMN_NAME_METRIC + " = ?")
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf(searchText))

        var item = ""
        while (cursor?.moveToNext()!!) {
            item = cursor.getString(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_PERIODICITY))
        }

        cursor.close()
        return item
    }

    fun cheackBDLines(metric: String, date: String): Int {
        val selectQuery = ("SELECT " + BaseColumns._ID +
                " FROM " + DBTables.MetricLinesTable.TABLE_NAME + "," + DBTables.MetricTable.TABLE_NAME +
                " WHERE " + DBTables.MetricTable.COLUMN_NAME_ID + " = " + DBTables.MetricLinesTable.COLUMN_NAME_METRIC_ID +
                " AND " + DBTables.MetricTable.COLUMN_NAME_METRIC + " = ?" +
                " AND " + DBTables.MetricLinesTable.COLUMN_NAME_DATE + " = ?")
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf(metric, date))
        var metricId = -1
        while (cursor?.moveToNext()!!) {
            metricId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))
        }

        cursor.close()
        return metricId
    }

    fun readTableMetric(metric:String): Int? {
        var id: Int? = null
        val cursor: Cursor? = db?.query(DBTables.MetricTable.TABLE_NAME, null, DBTables.MetricTable.COLUMN_NAME_METRIC + " = ?", arrayOf(metric), null, null, null)
        cursor?.moveToFirst()
        if (cursor != null) {
            id = cursor.getInt(cursor.getColumnIndex(DBTables.MetricTable.COLUMN_NAME_ID))
        }
        cursor?.close()
        return id
    }

    fun readTableUser(): ArrayList<StringsMetric>{
        val dataList = ArrayList<StringsMetric>()

        val cursor = db?.query(DBTables.UserTable.TABLE_NAME,
            null,
            null,
            null,
            null,
            null,
            null)

        while (cursor?.moveToNext()!!) {
            val itemURL = cursor.getString(cursor.getColumnIndex(DBTables.UserTable.COLUMN_NAME_URL))
            val itemPath = cursor.getString(cursor.getColumnIndex(DBTables.UserTable.COLUMN_NAME_PATH))
            val itemLog = cursor.getString(cursor.getColumnIndex(DBTables.UserTable.COLUMN_NAME_LOG))
            val itemPassword = cursor.getString(cursor.getColumnIndex(DBTables.UserTable.COLUMN_NAME_PASSWORD))
            val metrics = StringsMetric()
            metrics.url = itemURL
            metrics.path = itemPath
            metrics.log = itemLog
            metrics.password = itemPassword
            dataList.add(metrics)
        }

        cursor.close()

        return dataList
    }

    //Delete database
    fun deleteDBMetric(){
        deleteMetricLines()
        deleteMetric()
    }

    fun deleteMetricLines(){
        db?.delete(DBTables.MetricLinesTable.TABLE_NAME, null, null)
    }

    fun deleteMetric(){
        db?.delete(DBTables.MetricTable.TABLE_NAME, null, null)
    }

    fun deleteUser(){
        db?.delete(DBTables.UserTable.TABLE_NAME, null, null)
    }

    //Close database
    fun closeDB(){
        _bdHelper.close()
    }
}
