/*
 * Lets the user add metric names and record dated values for them through DBManager, which is
 * opened in onViewCreated before any listener can use it. Two panels are toggled: the add-metric
 * pair switches between GONE and VISIBLE, and the value panel switches between INVISIBLE and
 * VISIBLE. Opening the value panel hides the add-metric pair and reloads the spinner from the
 * database. The calendar listener rewrites dateText, which the value-save listener captures, so a
 * value is stored for the chosen date, or today's if none was picked. Saving inserts a new line
 * when none exists for that metric and date, otherwise it updates the existing line.
 */
package com.example.bmma.ui.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.bmma.MAIN
import com.example.bmma.R
import com.example.bmma.databinding.FragmentDataBinding
import com.example.bmma.db.DBManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DataFragment : Fragment() {


    private lateinit var binding: FragmentDataBinding
    /**
     * MAIN is used as the context, so DBManager can be built when the fragment is constructed,
     * before it is attached.
     */
    val contextThis = MAIN
    private val _bdManager = DBManager(contextThis) // класс для работы с БД

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _bdManager.openDB()

        binding.calendarView.visibility = View.INVISIBLE
        val currentDate = Date() // текущая дата для календаря
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // A var because the calendar listener reassigns it and the save listener reads the latest
        // value.
        var dateText = dateFormat.format(currentDate) // дата в формате yyyy-MM-dd, по умолчанию текущая

        binding.buttonAddMetric.setOnClickListener {
            if (binding.editTextAddMetric.visibility == View.GONE) {
                visibilityAddMetric(View.VISIBLE)
            } else
                visibilityAddMetric(View.GONE)
        }
        // Писать в Базу данных для Metric
        binding.imageButtonSaveAddMetric.setOnClickListener {
            val bufText = binding.editTextAddMetric.text
            if (bufText.isNotEmpty()) {
                // A result above zero means the name already exists, so the duplicate is rejected
                // with an error toast.
                if (_bdManager.checkMetric(bufText.toString()) > 0) {
                    Toast.makeText(
                            this.getContext(),
                            getString(R.string.database_errorWrite),
                            Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The new id is the current maximum plus one, e.g. a maximum of 4 gives 5, and
                    // it is passed twice to the insert.
                    val id = _bdManager.maxIdMetric() + 1
                    _bdManager.insertToTableMetric(
                            id,
                            id,
                            "",
                            bufText.toString(),
                            false
                    )
                    binding.editTextAddMetric.setText("")
                    Toast.makeText(
                            this.getContext(),
                            getString(R.string.database_Write),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                        this.getContext(),
                        getString(R.string.database_error),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }


        binding.buttonAddLines.setOnClickListener {
            visibilityAddMetric(View.GONE)
            // The toggle reads only the spinner's state; visibilityAddLines sets all four views
            // together so they stay in step.
            if (binding.spinner.visibility == View.INVISIBLE) { // если невидимый активити пространства для выбора показателей
                visibilityAddLines(View.VISIBLE)
                // The adapter is rebuilt on every opening so that newly added metrics appear in
                // the spinner.
                binding.spinner.adapter = retAdapter()
            } else
                visibilityAddLines(View.INVISIBLE)
        }

        // запоминаем выбранную в календаре дату

        binding.calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val monthS = if (month + 1 <= 9) "0${month + 1}" else (month + 1).toString()
            // CalendarView months are zero-based, so month 2 and day 7 become "03" and "07",
            // giving yyyy-03-07 to match the format used for today.
            val dayOfMonthS = if (dayOfMonth <= 9) "0${dayOfMonth}" else dayOfMonth.toString()
            dateText = "${year}-${monthS}-${dayOfMonthS}"
        }


        // Писать в Базу данных для Lines (показаний)
        binding.imageButtonSaveAddLines.setOnClickListener {
            // selectedItem is null while the spinner has no items; nothing is saved then.
            val metric = binding.spinner.selectedItem?.toString() ?: return@setOnClickListener
            val value = binding.editTextValue.text.toString()
            val bufText = binding.editTextValue.text
            // An empty value is ignored without any message.
            if (bufText.isNotEmpty()) {
                val idLine: Int = _bdManager.checkBDLines(
                        metric,
                        dateText
                ) // Проверка на наличие записи в БД по входным параметрам метрика, дата
                binding.editTextValue.setText("")
                // A negative id means no line exists yet for this metric and date.
                if (idLine < 0) { // Показание отсутствует - записываем
                    // The metric name comes from the spinner filled by readMetric, so a matching
                    // id is expected; a null id would throw at the !! below.
                    val id =
                            _bdManager.readTableMetric(metric) // два запроса к БД вместо одного
                    _bdManager.insertToTableMetricLines(
                            id!!,
                            dateText,
                            value
                    )
                    Toast.makeText(this.getContext(), "Добавил запись", Toast.LENGTH_SHORT)
                            .show()
                } else { // Показание присутствует - обновляем
                    _bdManager.updateToTableMetricLines(
                            idLine,
                            value
                    )
                    Toast.makeText(this.getContext(), "Запись обновлена", Toast.LENGTH_SHORT)
                            .show()
                }
            }
        }
    }


    /**
     * Wraps the metric list from readMetric in a simple list adapter; each item is shown by its
     * toString.
     */
    fun retAdapter(): ArrayAdapter<Any> {
        val data = _bdManager.readMetric()
        val dataArray = data.toTypedArray()
        val arrayAdapter = ArrayAdapter<Any>(
                contextThis,
                android.R.layout.simple_list_item_1,
                dataArray
        ) // данные для активити
        return arrayAdapter
    }

    fun visibilityAddLines(par: Int) {
        binding.spinner.visibility = par
        binding.editTextValue.visibility = par
        binding.calendarView.visibility = par
        binding.imageButtonSaveAddLines.visibility = par
    }

    fun visibilityAddMetric(par: Int) {
        binding.editTextAddMetric.visibility = par
        binding.imageButtonSaveAddMetric.visibility = par
    }
}
