/*
 * Lists metrics from the local database with search filtering, drag reordering and a chart per
 * row. The database is opened in onViewCreated and again in onResume, and onResume refills the
 * list with an empty query. Each change to the search text re-queries with readDB and replaces the
 * adapter's list. A row click toggles that row's chart, saves the open flag, and redraws the chart
 * through populateLineChart. A drag calls AdapterMetrics.swapItem, which saves the new order.
 */
package com.example.bmma.ui.metrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bmma.MAIN
import com.example.bmma.databinding.FragmentMetricsBinding
import com.example.bmma.db.DBManager
import com.github.mikephil.charting.charts.LineChart

class MetricsFragment : Fragment(), AdapterMetrics.Listener {

    /**
     * The DBManager and the layout manager are built with MAIN as their context, not the
     * fragment's own context, and this happens when the fragment is constructed.
     */
    val contextThis = MAIN
    private val _bdManager = DBManager(contextThis)
    /**
     * Starts with an empty list; rows come only from fillAdapter.
     */
    private val _adapter = AdapterMetrics(this, ArrayList())
    private lateinit var binding: FragmentMetricsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMetricsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _bdManager.openDB()
        init()
        initSearchView()
    }

    override fun onResume() {
        super.onResume()
        _bdManager.openDB()
        fillAdapter("")
    }

    /**
     * The drag helper is attached before the adapter is set; both are needed for drag callbacks to
     * reach swapItem.
     */
    private fun init(){
        with(binding){
            rcView.layoutManager = LinearLayoutManager(contextThis)
            val swapHelper = getDragMg()
            swapHelper.attachToRecyclerView(rcView)
            rcView.adapter = _adapter

        }

    }

    private fun initSearchView(){
        with(binding) {
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(text: String?): Boolean {
                    // filled adapter on text submit
                    fillAdapter(text!!)
                    return true
                }

                override fun onQueryTextChange(text: String?): Boolean {
                    // filled adapter on text change
                    fillAdapter(text!!)
                    return true
                }
            })
        }
    }

    /**
     * Reads the rows that match text and replaces the adapter's whole list with them.
     */
    private fun fillAdapter(text: String){
        val list = _bdManager.readDB(text)
         //notify adapter to update
        _adapter.updateAdapter(list)

    }

    /**
     * Finds the row by its displayed title, so the title text must match the metric name stored in
     * the database.
     */
    override fun onClick(itemView: View) {
        val tvChart = itemView.findViewById<LineChart>(com.example.bmma.R.id.ourLineChart)
        val tvTitle = itemView.findViewById<TextView>(com.example.bmma.R.id.tvTitle)
        _bdManager.openDB()
        val name = tvTitle.text.toString()
        val dataList = _bdManager.readForChart(name)
        val periodicity = _bdManager.readForChartPeriodicity(name)
        // GONE means the chart is closed, so it is shown and true is saved; otherwise it is hidden
        // and false is saved.
        if (tvChart.visibility == View.GONE) {
            tvChart.visibility = View.VISIBLE
            _bdManager.updateToTableMetricDisplay(true, name)
        }
        else {
            tvChart.visibility = View.GONE
            _bdManager.updateToTableMetricDisplay(false, name)
        }
        // The chart is rebuilt in both branches, including when it has just been hidden.
        populateLineChart(itemView, dataList, periodicity)
    }

    /**
     * Drag flags allow all four directions, and swipe flags are 0, so onSwiped is never triggered.
     */
    private fun getDragMg(): ItemTouchHelper{
        return ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0){

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {

                val sourcePosition = viewHolder.adapterPosition
                val targetPosition = target.adapterPosition
                _adapter.swapItem(sourcePosition, targetPosition, _bdManager)
                // Returning true tells ItemTouchHelper that the move was applied, so it goes on
                // dragging from the new position.
                return true

            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

        })
    }
}
