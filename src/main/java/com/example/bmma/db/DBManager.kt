/*
 * Wraps one SQLite database that holds three tables: metric definitions, dated metric values, and
 * user connection settings. Callers build a DBManager, call openDB, then run inserts, updates,
 * queries and deletes, and finally call closeDB. Every method goes through the shared db
 * reference, which stays null until openDB runs. Writes use safe calls and silently do nothing on
 * a null db, while most reads use !! on the cursor and throw if openDB was not called. Metric
 * value rows link to their metric through the metric-id column equal to the metric's id column.
 */
package com.example.bmma.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns

import java.util.ArrayList

class DBManager(context: Context) {

    /**
     * Holds the writable database once openDB has run; null before that, so write methods skip
     * their work and read methods throw.
     */
    private var db: SQLiteDatabase? = null
    /**
     * Created when the manager is built; it supplies the database in openDB and is closed in
     * closeDB.
     */
    private val _bdHelper = DBHelper(context)

    //Open database
    fun openDB(){
        // Repeated calls just store the helper's writable database again.
        db = _bdHelper.writableDatabase
    }

    //Insert value to MetricTable
    fun insertToTableMetric(id: Int, position: Int, periodicity: String, metric: String, display: Boolean): Int {
        val valuesMetric = ContentValues().apply {
            put(DBClass.COLUMN_NAME_ID, id)
            put(DBClass.COLUMN_NAME_POSITION, position)
            put(DBClass.COLUMN_NAME_PERIODICITY, periodicity)
            put(DBClass.COLUMN_NAME_METRIC, metric)
            put(DBClass.COLUMN_NAME_CHART_DISPLAY, display)
        }
        // The id is given explicitly, not generated. SQLiteDatabase.insert returns the new row id,
        // or -1 on failure, which is returned here as an Int. The !! throws if openDB was never
        // called.
        return db?.insert(DBClass.TABLE_NAME_METRIC, null, valuesMetric)!!.toInt()
    }

    //update data to MetricTable position column
    fun updateToTableMetricPosition(position: Int, metric:String){
        val values = ContentValues().apply{
            put(DBClass.COLUMN_NAME_POSITION, position)
        }
        // Matches by metric name, so every row with that exact name gets the new position.
        val selection = DBClass.COLUMN_NAME_METRIC + " = ?"
        db?.update(DBClass.TABLE_NAME_METRIC, values, selection, arrayOf(metric))
    }

    //update data to MetricTable display column
    fun updateToTableMetricDisplay(display: Boolean, metric:String){
        val values = ContentValues().apply{
            put(DBClass.COLUMN_NAME_CHART_DISPLAY, display)
        }
        // Matches by metric name, like the position update; the Boolean is written into the chart
        // display column.
        val selection = DBClass.COLUMN_NAME_METRIC + " = ?"
        db?.update(DBClass.TABLE_NAME_METRIC, values, selection, arrayOf(metric))
    }

    //insert data to MetricLinesTable
    fun insertToTableMetricLines(metricId: Int, date: String, value: String){
        val values = ContentValues().apply{
            put(DBClass.COLUMN_NAME_METRIC_ID, metricId)
            put(DBClass.COLUMN_NAME_DATE, date)
            put(DBClass.COLUMN_NAME_VALUE, value)
        }

        // Date and value are stored as text exactly as given; no check is made that metricId
        // exists in the metric table.
        db?.insert(DBClass.TABLE_NAME_METRIC_LINES, null, values)
    }

    fun updateToTableMetricLines(id: Int, value: String){
        val values = ContentValues().apply{
            put(DBClass.COLUMN_NAME_VALUE, value)
        }
        // Targets a single value row by its _ID, such as the id returned by checkBDLines.
        val selection = BaseColumns._ID + " = ?"
        val selectionArgs = arrayOf(id.toString())
        db?.update(DBClass.TABLE_NAME_METRIC_LINES, values, selection, selectionArgs)
    }

    fun insertToTableUser(url: String, path: String, log: String, password: String){
        val values = ContentValues().apply{
            put(DBClass.COLUMN_NAME_URL, url)
            put(DBClass.COLUMN_NAME_PATH, path)
            put(DBClass.COLUMN_NAME_LOG, log)
            put(DBClass.COLUMN_NAME_PASSWORD, password)
        }

        // Appends a row each call, so repeated calls leave several user rows unless deleteUser
        // runs first.
        db?.insert(DBClass.TABLE_NAME_USER, null, values)
    }

    //Read database
    fun readDB(metric: String): ArrayList<StringsMetric>{
        val dataList = ArrayList<StringsMetric>()

        // Joins value rows to their metric and returns one row per metric name. With a single MAX
        // aggregate, SQLite takes the bare columns, including the value, from the row with the
        // latest date. LIKE with the %…% pattern matches substrings: "sale" matches "Sales".
        // Results are sorted by position, highest first.
        val selectQuery = ("SELECT " + DBClass.COLUMN_NAME_METRIC + ", MAX(" + DBClass.COLUMN_NAME_DATE + "), " + DBClass.COLUMN_NAME_VALUE  + ", " + DBClass.COLUMN_NAME_PERIODICITY + ", " + DBClass.COLUMN_NAME_POSITION + ", " + DBClass.COLUMN_NAME_CHART_DISPLAY +
                " FROM " + DBClass.TABLE_NAME_METRIC_LINES +  "," + DBClass.TABLE_NAME_METRIC +
                " WHERE " + DBClass.COLUMN_NAME_ID + " = " + DBClass.COLUMN_NAME_METRIC_ID +
                " AND " + DBClass.COLUMN_NAME_METRIC + " like ?" +
                " GROUP BY "+ DBClass.COLUMN_NAME_METRIC +
                " ORDER BY " + DBClass.COLUMN_NAME_POSITION + " DESC")
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf("%$metric%"))

        while (cursor?.moveToNext()!!) {
            val itemMetric = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_METRIC))
            // The column is read under its expression name, since the query gives MAX(date) no
            // alias.
            val itemDate = cursor.getString(cursor.getColumnIndex("MAX(" + DBClass.COLUMN_NAME_DATE + ")"))
            val itemValue = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_VALUE))
            val itemPeriodicity = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_PERIODICITY))
            val itemPosition = cursor.getInt(cursor.getColumnIndex(DBClass.COLUMN_NAME_POSITION))
            val itemDisplay = cursor.getInt(cursor.getColumnIndex(DBClass.COLUMN_NAME_CHART_DISPLAY))
            val metrics = StringsMetric()
            metrics.metric = itemMetric
            metrics.date = itemDate
            metrics.value = itemValue
            metrics.periodicity = itemPeriodicity
            metrics.position = itemPosition
            // The display flag comes back as an integer, and any non-zero value counts as true.
            metrics.display = itemDisplay != 0
            dataList.add(metrics)
        }
        cursor.close()

        return dataList
    }

    fun readMetric(): ArrayList<String>{
        val dataList = ArrayList<String>()

        // Returns every metric name in the table's natural order, with no filter or sort.
        val cursor = db?.query(DBClass.TABLE_NAME_METRIC,
            arrayOf(DBClass.COLUMN_NAME_METRIC),
            null,
            null,
            null,
            null,
            null)

        while (cursor?.moveToNext()!!) {
            val metric = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_METRIC))
            dataList.add(metric)
        }

        cursor.close()

        return dataList
    }

    fun readMetricForRc(): ArrayList<String>{
        val dataList = ArrayList<String>()

        // Only metrics whose position equals 0 are returned, sorted by name.
        val cursor = db?.query(DBClass.TABLE_NAME_METRIC,
            arrayOf(DBClass.COLUMN_NAME_METRIC),
            DBClass.COLUMN_NAME_POSITION + " = ?",
            arrayOf("0"),
            null,
            null,
            DBClass.COLUMN_NAME_METRIC)

        while (cursor?.moveToNext()!!) {
            val metric = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_METRIC))
            dataList.add(metric)
        }

        cursor.close()

        return dataList
    }

    fun maxIdMetric(): Int {
        // An aggregate without GROUP BY yields one row, so the loop below reads at most one value.
        // The 0 set before it stays only if no row comes back.
        val selectQuery = "SELECT MAX(" + DBClass.COLUMN_NAME_ID + ") FROM " + DBClass.TABLE_NAME_METRIC

        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf())

        var metricId = 0
        while (cursor?.moveToNext()!!) {
            metricId = cursor.getInt(cursor.getColumnIndex("MAX(" + DBClass.COLUMN_NAME_ID + ")"))
        }

        cursor.close()
        return metricId
    }

    fun checkMetric(searchText: String): Int {
        // Compares names case-insensitively by upper-casing both sides: "sales" finds "Sales".
        // Returns -1 when nothing matches, and the last matching id when several do.
        val selectQuery = ("SELECT " + DBClass.COLUMN_NAME_ID +
                " FROM " + DBClass.TABLE_NAME_METRIC +
                " WHERE UPPER(" + DBClass.COLUMN_NAME_METRIC + ") = ?")
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf(searchText.uppercase()))

        var metricId = -1
        while (cursor?.moveToNext()!!) {
            metricId = cursor.getInt(cursor.getColumnIndex(DBClass.COLUMN_NAME_ID))
        }

        cursor.close()
        return metricId

    }

    fun readBDAll(): ArrayList<StringsMetric>{
        val dataList = ArrayList<StringsMetric>()

        // Passing two comma-separated tables as the table name makes query() build an implicit
        // join. The selection holds the join condition instead of a parameter.
        val tableWithJoin = DBClass.TABLE_NAME_METRIC + ", " + DBClass.TABLE_NAME_METRIC_LINES
        val cursor = db?.query(tableWithJoin,
            arrayOf(DBClass.COLUMN_NAME_METRIC, DBClass.COLUMN_NAME_DATE, DBClass.COLUMN_NAME_VALUE),
            DBClass.COLUMN_NAME_METRIC_ID + " = " + DBClass.COLUMN_NAME_ID,
            null,
            null,
            null,
            null)

        // Unlike readDB, this returns every value row of every metric, and only name, date and
        // value are filled in.
        while (cursor?.moveToNext()!!) {
            val itemMetric = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_METRIC))
            val itemDate = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_DATE))
            val itemValue = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_VALUE))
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

        // Exact name match. Rows are sorted by the stored date text, so they appear in time order
        // only if that text sorts chronologically.
        val selectQuery = ("SELECT " + DBClass.COLUMN_NAME_METRIC + ", " + DBClass.COLUMN_NAME_DATE + ", " + DBClass.COLUMN_NAME_VALUE +
                " FROM " + DBClass.TABLE_NAME_METRIC_LINES + ", " + DBClass.TABLE_NAME_METRIC +
                " WHERE " + DBClass.COLUMN_NAME_ID + " = " + DBClass.COLUMN_NAME_METRIC_ID +
                " AND " + DBClass.COLUMN_NAME_METRIC + " = ?" +
                " ORDER BY " + DBClass.COLUMN_NAME_DATE)
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf(searchText))

        while (cursor?.moveToNext()!!) {
            val itemMetric = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_METRIC))
            val itemDate = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_DATE))
            val itemValue = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_VALUE))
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
        val selectQuery = ("SELECT " + DBClass.COLUMN_NAME_PERIODICITY +
                " FROM " + DBClass.TABLE_NAME_METRIC +
                " WHERE " + DBClass.COLUMN_NAME_METRIC + " = ?")
        val cursor = db?.rawQuery(
            selectQuery,
            arrayOf(searchText))

        // Stays an empty string when no metric has this name; if names repeat, the last row read
        // wins.
        var item = ""
        while (cursor?.moveToNext()!!) {
            item = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_PERIODICITY))
        }

        cursor.close()
        return item
    }

    fun checkBDLines(metric: String, date: String): Int {
        // Looks for an existing value row for this metric and date. It returns that row's _ID, or
        // -1 when there is none, so a caller can choose between insertToTableMetricLines and
        // updateToTableMetricLines.
        val selectQuery = ("SELECT " + BaseColumns._ID +
                " FROM " + DBClass.TABLE_NAME_METRIC_LINES + "," + DBClass.TABLE_NAME_METRIC +
                " WHERE " + DBClass.COLUMN_NAME_ID + " = " + DBClass.COLUMN_NAME_METRIC_ID +
                " AND " + DBClass.COLUMN_NAME_METRIC + " = ?" +
                " AND " + DBClass.COLUMN_NAME_DATE + " = ?")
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
        // Reads all columns but uses only the id. Safe calls let this return null, instead of
        // throwing, when the database is not open.
        val cursor: Cursor? = db?.query(DBClass.TABLE_NAME_METRIC, null, DBClass.COLUMN_NAME_METRIC + " = ?", arrayOf(metric), null, null, null)
        // Only the first matching row is used; with no match the result stays null.
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex(DBClass.COLUMN_NAME_ID))
        }
        cursor?.close()
        return id
    }

    fun readTableUser(): ArrayList<StringsMetric>{
        val dataList = ArrayList<StringsMetric>()

        val cursor = db?.query(DBClass.TABLE_NAME_USER,
            null,
            null,
            null,
            null,
            null,
            null)

        // Each user row is carried in a StringsMetric, with only the url, path, log and password
        // fields filled.
        while (cursor?.moveToNext()!!) {
            val itemURL = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_URL))
            val itemPath = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_PATH))
            val itemLog = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_LOG))
            val itemPassword = cursor.getString(cursor.getColumnIndex(DBClass.COLUMN_NAME_PASSWORD))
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
        // Empties both metric tables, value rows first. The user table is left as it is.
        deleteMetricLines()
        deleteMetric()
    }

    fun deleteMetricLines(){
        // A null where-clause deletes every row in the table.
        db?.delete(DBClass.TABLE_NAME_METRIC_LINES, null, null)
    }

    fun deleteMetric(){
        db?.delete(DBClass.TABLE_NAME_METRIC, null, null)
    }

    fun deleteUser(){
        db?.delete(DBClass.TABLE_NAME_USER, null, null)
    }

    //Close database
    fun closeDB(){
        // Closing the helper closes its database. The db field still holds the old reference, so
        // openDB must run again before the manager is reused.
        _bdHelper.close()
    }
}
