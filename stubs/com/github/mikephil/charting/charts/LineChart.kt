// Stand-in for the chart library's LineChart (no registry here serves the library): only what
// the app calls, written from its callers. It draws a static chart: no dragging, zooming or
// animation.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.log10

/** Draws the line of its data set, with axis lines, grid lines and labels as the axes ask. */
class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    /**
     * The right axis, legend and description are never drawn here, though the library draws each
     * of them by default.
     */
    val axisRight = YAxis()
    val legend = Legend()
    val description = Description()
    var data: LineData? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    /**
     * These three setters do nothing here, unlike the library, where they switch touch dragging,
     * scaling and pinch zoom.
     */
    fun setDragEnabled(enabled: Boolean) {}

    fun setScaleEnabled(enabled: Boolean) {}

    fun setPinchZoom(enabled: Boolean) {}

    /**
     * Only redraws at once, unlike the library, which animates the y values over the given time.
     */
    fun animateY(durationMillis: Int) = invalidate()

    override fun onDraw(canvas: Canvas) {
        // With no data this draws nothing, where the library shows a no-data message.
        val dataSet = data?.dataSet ?: return
        val entries = dataSet.entries
        if (entries.isEmpty()) return
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val minY = entries.minOf { it.y }
        val maxY = entries.maxOf { it.y }
        val margin = 32 * density
        val count = axisLeft.requestedLabelCount.coerceAtLeast(2)
        val step = (maxY - minY) / (count - 1)
        val decimals = if (step > 0) ceil(-log10(step) - 1e-3).toInt().coerceAtLeast(0) else -1
        paint.textSize = axisLeft.textSize * density
        val yLabels = (0 until count).map { label(axisLeft, minY + step * it, decimals) }
        val yLabelsShown = axisLeft.isEnabled && axisLeft.isDrawLabelsEnabled
        val left = if (yLabelsShown) maxOf(margin, yLabels.maxOf { paint.measureText(it) } + 4 * density) else margin
        val right = width - margin / 2
        val top = margin / 2
        val bottom = height - margin
        fun px(x: Float) = if (maxX == minX) (left + right) / 2 else left + (x - minX) / (maxX - minX) * (right - left)
        fun py(y: Float) = if (maxY == minY) (top + bottom) / 2 else bottom - (y - minY) / (maxY - minY) * (bottom - top)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = 0xFF757575.toInt()
        if (xAxis.isEnabled && xAxis.isDrawAxisLineEnabled) canvas.drawLine(left, bottom, right, bottom, paint)
        if (axisLeft.isEnabled && axisLeft.isDrawAxisLineEnabled) canvas.drawLine(left, top, left, bottom, paint)
        paint.style = Paint.Style.FILL
        if (xAxis.isEnabled) entries.forEach {
            paint.color = GRID
            if (xAxis.isDrawGridLinesEnabled) canvas.drawLine(px(it.x), top, px(it.x), bottom, paint)
            if (xAxis.isDrawLabelsEnabled) drawLabel(canvas, label(xAxis, it.x), px(it.x), bottom + 14 * density, xAxis)
        }
        if (axisLeft.isEnabled) for (i in 0 until count) {
            val y = minY + step * i
            paint.color = GRID
            if (axisLeft.isDrawGridLinesEnabled) canvas.drawLine(left, py(y), right, py(y), paint)
            if (yLabelsShown) drawLabel(canvas, yLabels[i], left - 2 * density, py(y), axisLeft, Paint.Align.RIGHT)
        }

        paint.color = dataSet.lineColors.first()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dataSet.lineWidth * density
        val line = Path()
        entries.forEachIndexed { i, e -> if (i == 0) line.moveTo(px(e.x), py(e.y)) else line.lineTo(px(e.x), py(e.y)) }
        canvas.drawPath(line, paint)
        paint.style = Paint.Style.FILL
        entries.forEach {
            if (dataSet.isDrawCirclesEnabled) canvas.drawCircle(px(it.x), py(it.y), 3 * density, paint)
            if (dataSet.isDrawValuesEnabled) canvas.drawText(it.y.toString(), px(it.x), py(it.y) - 4 * density, paint)
        }
    }

    private companion object {
        const val GRID = 0xFFE0E0E0.toInt()
    }

    /** Without a formatter, values are shown with [decimals] places, or as they are when it is negative. */
    private fun label(axis: AxisBase, value: Float, decimals: Int = -1) = axis.valueFormatter?.getAxisLabel(value, axis)
        ?: if (decimals < 0) value.toString() else String.format(Locale.US, "%.${decimals}f", value)

    private fun drawLabel(canvas: Canvas, text: String, x: Float, y: Float, axis: AxisBase, align: Paint.Align = Paint.Align.CENTER) {
        paint.color = 0xFF424242.toInt()
        paint.textSize = axis.textSize * density
        paint.textAlign = align
        val angle = (axis as? XAxis)?.rotationAngle ?: 0f
        canvas.save()
        canvas.rotate(angle, x, y)
        canvas.drawText(text, x, y, paint)
        canvas.restore()
    }
}
