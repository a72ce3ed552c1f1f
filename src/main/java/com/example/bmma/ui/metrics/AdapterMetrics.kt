/*
 * RecyclerView adapter that shows one row per StringsMetric, with its title, formatted date, value
 * and a line chart. updateAdapter replaces the whole backing list. swapItem handles drag moves by
 * writing new positions to the database through DBManager before swapping the rows in memory.
 * Holder binds each row and forwards row clicks to a Listener, which the hosting fragment
 * implements to toggle the chart.
 */
package com.example.bmma.ui.metrics

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bmma.csv.dateDisplay
import com.example.bmma.db.DBManager
import com.example.bmma.db.StringsMetric
import com.github.mikephil.charting.charts.LineChart
import java.util.Collections

class AdapterMetrics(val listener: Listener, var listArray: ArrayList<StringsMetric>) :
    RecyclerView.Adapter<AdapterMetrics.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(com.example.bmma.R.layout.rc_item, parent, false)

        return Holder(view)
    }

    override fun getItemCount(): Int {
        return listArray.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.setData(listArray[position], listener)
    }

    /**
     * Clears and refills the same list object rather than replacing it, then redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(listItems: List<StringsMetric>) {
        listArray.clear()
        listArray.addAll(listItems)
        notifyDataSetChanged()
    }

    /**
     * Called once per drag step, with sourcePosition and targetPosition usually one apart.
     */
    fun swapItem(sourcePosition: Int, targetPosition: Int, dbManager: DBManager){
        val listSize = listArray.size
        // Metric names are read before the swap, because after Collections.swap the two indices
        // would hold each other's items and the database updates are keyed by name.
        val sourcePosMetrics = listArray[sourcePosition].metric
        val targetPosMetrics = listArray[targetPosition].metric
        // For adjacent positions each formula equals listSize minus the item's new index. Example:
        // listSize 5, moving from 3 to 2 stores 5-3+1=3 for the source and 5-2-1=2 for the target.
        if (sourcePosition>targetPosition) {
            dbManager.updateToTableMetricPosition(listSize-sourcePosition+1, sourcePosMetrics)
            dbManager.updateToTableMetricPosition(listSize-targetPosition-1, targetPosMetrics)
        } else {
            dbManager.updateToTableMetricPosition(listSize-sourcePosition-1, sourcePosMetrics)
            dbManager.updateToTableMetricPosition(listSize-targetPosition+1, targetPosMetrics)
        }
        Collections.swap(listArray,sourcePosition, targetPosition)
        notifyItemMoved(sourcePosition, targetPosition)
    }


    class Holder(itemView:View):RecyclerView.ViewHolder(itemView) {
        private val tvTitle:TextView = itemView.findViewById(com.example.bmma.R.id.tvTitle)
        private val tvDate:TextView = itemView.findViewById(com.example.bmma.R.id.tvDate)
        private val tvValue:TextView = itemView.findViewById(com.example.bmma.R.id.tvValue)
        /**
         * tvChart is the row's LineChart; its visibility is the open or closed state that the
         * listener toggles.
         */
        private val tvChart:LineChart = itemView.findViewById(com.example.bmma.R.id.ourLineChart)

        fun setData(title:StringsMetric, listener: Listener){
            tvTitle.text = title.metric
            tvDate.text = dateDisplay(title.date, title.periodicity)
            tvValue.text = title.value
            // restore a chart that was left open
            if (title.display && tvChart.visibility==View.GONE) listener.onClick(itemView)
            // The listener is set again on every bind, so a recycled view always reports its
            // current itemView.
            itemView.setOnClickListener(){
                listener.onClick(itemView)

            }
        }
    }

    interface Listener{
        fun onClick(itemView: View)
    }
}
