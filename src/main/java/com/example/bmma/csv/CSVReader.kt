/*
 * Imports a CSV export into the metric database. Rows are handled in file order: a row whose first
 * cell equals chapterMetrics or chapterValues switches the current section. Metric rows insert a
 * hidden metric and record its file-local id in numbersMap. Value rows resolve that id to a metric
 * name, then update the matching line or insert a new one. Metric rows must come before the value
 * rows that use them. After parsing, every metric listed by readMetricForRc gets a new position
 * counting down from the highest id.
 */
package com.example.bmma.csv

import com.example.bmma.MAIN
import com.example.bmma.chapterMetrics
import com.example.bmma.chapterValues
import com.example.bmma.db.DBManager
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVParser

/**
 * Reads the file called name from the app's files directory; a missing file or read error is
 * thrown to the caller.
 */
@Throws(IOException::class)
fun readCSVFile(name: String): Boolean {
    val bdManager = DBManager(MAIN)
    val path = MAIN.filesDir.toString() + "/" + name
    val csvfile = File(path)
    val inputStream = FileInputStream(csvfile)
    val bufferReader = BufferedReader(inputStream.reader())

    val csvParser = CSVParser.parse(bufferReader, CSVFormat.DEFAULT)
    bdManager.openDB()
    var chapter = ""
    // File ids are only unique within the file, so they are offset by the current highest id. For
    // example, a highest id of 5 and a file id of 3 give database id 8.
    var count = bdManager.maxIdMetric()
    val numbersMap = mutableMapOf<Int, String>()

    csvParser.forEach{
        // Header rows only change the section. Rows before any header leave chapter as "" and so
        // go to the value branch.
        if (it.get(0) == chapterMetrics || it.get(0) == chapterValues){
            chapter = it.get(0)
        }
        else{
            if (chapter == chapterMetrics){
                val metric = it.get(0)
                val idFile = it.get(1).toInt()
                val id = count + idFile
                val periodicity = it.get(2)
                bdManager.insertToTableMetric(id = id, position = 0, periodicity = periodicity, metric = metric, display = false)
                numbersMap.put(idFile, metric)
            }else{
                val id = it.get(0).toInt()
                // The metric must have been declared earlier in the same file, or the !! throws a
                // NullPointerException.
                val metric = numbersMap[id]!!
                val date = it.get(1)
                val value = it.get(2)
                // A negative result means no line exists yet for this metric and date. Otherwise
                // the existing value is overwritten, so the last row for a repeated date wins.
                val idLine = bdManager.checkBDLines(metric, date)
                if(idLine < 0) {
                    val idMetric = bdManager.checkMetric(metric)
                    bdManager.insertToTableMetricLines(idMetric, date, value)
                }else{
                    bdManager.updateToTableMetricLines(idLine, value)
                }
            }
        }
    }

    // Чтобы Новые чарты создавались в начале
    val metrics = bdManager.readMetricForRc()
    // Positions are assigned downward from the highest id. For example, with a highest id of 8,
    // three metrics get 8, 7 and 6.
    var idMet = bdManager.maxIdMetric()
    metrics.forEach{
        bdManager.updateToTableMetricPosition(idMet, it)
        idMet--
    }
    csvParser.close()
    bdManager.closeDB()
    return true
}

/**
 * Runs the same import as readCSVFile, but reads from the given stream instead of a file in the
 * files directory.
 */
fun readCSVFilePhone(buf: BufferedInputStream): Boolean {
    val bdManager = DBManager(MAIN)
    val bufferReader = buf.reader()

    val csvParser = CSVParser.parse(bufferReader, CSVFormat.DEFAULT)
    bdManager.openDB()
    var chapter = ""
    var count = bdManager.maxIdMetric()
    val numbersMap = mutableMapOf<Int, String>()

    var metric: String
    var value: String
    var date: String
    var period: String
    var metricId: Int

    csvParser.forEach{
        if (it.get(0) == chapterMetrics || it.get(0) == chapterValues){
            chapter = it.get(0)
        }
        else{
            if (chapter == chapterMetrics){
                metric = it.get(0)
                val idFile = it.get(1).toInt()
                metricId = count + idFile
                period = it.get(2)
                bdManager.insertToTableMetric(id = metricId, position = 0, periodicity = period, metric = metric, display = false)
                numbersMap.put(idFile, metric)
            }else{
                metricId = it.get(0).toInt()
                metric = numbersMap[metricId]!!
                date = it.get(1)
                value = it.get(2)
                val idLine = bdManager.checkBDLines(metric, date)
                if(idLine < 0) {
                    val idMetric = bdManager.checkMetric(metric)
                    bdManager.insertToTableMetricLines(idMetric, date, value)
                }else{
                    bdManager.updateToTableMetricLines(idLine, value)
                }
            }
        }
    }

    // Чтобы Новые чарты создавались в начале, для этого в поле position заносится обратный индекс в таблице
    val metrics = bdManager.readMetricForRc()
    var idMet = bdManager.maxIdMetric()
    metrics.forEach{
        bdManager.updateToTableMetricPosition(idMet, it)
        idMet--
    }
    bdManager.closeDB()
    return true
}
