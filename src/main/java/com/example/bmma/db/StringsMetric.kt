package com.example.bmma.db

/**
 * Holds one metric with its settings and latest reading; every field has a default, so it can be
 * built empty.
 */
data class StringsMetric(
    var metric: String = "", // название параметра
    var metricId: Int = 0, // id метрики
    var position: Int = 0, // позиция для сортировки
    var periodicity: String = "",
    var display: Boolean = false, // для отображения параметра
    var date: String = "", // дата последней записи (показаний)
    var value: String = "", // значение метрики
    var url: String = "", // адрес источника данных
    var path: String = "", // путь к файлу
    var log: String = "", // Имя пользователя
    var password: String = "", // Пароль
    var name: String = "", // имя
)
