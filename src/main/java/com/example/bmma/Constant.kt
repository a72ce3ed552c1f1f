package com.example.bmma

const val fileExtension = "arch"            // Расширение файлов архивов данных
const val filePrefix: String = "BMMA"       // Префикс файлов архивов данных

/**
 * Assigned in MainActivity.onCreate; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var MAIN: MainActivity
const val OPEN_DIRECTORY_REQUEST_CODE = 61726
const val chapterMetrics = "#metrics"   // файл CSV для таблицы метрик
const val chapterValues = "#values"     // файл CSV для таблицы замеров

val emails = arrayOf("info@archive.example")    // адреса электронной почты для отправки архивов замеров

/**
 * Keys are month numbers 1 to 12, January being 1.
 */
val monthMap = mapOf(
    1 to "Янв", 2 to "Фев", 3 to "Март", 4 to "Апр",
    5 to "Май", 6 to "Июнь", 7 to "Июль", 8 to "Авг",
    9 to "Сен", 10 to "Окт", 11 to "Ноя", 12 to "Дек"
)
