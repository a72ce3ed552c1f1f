// Stand-in for the chart library's components (no registry here serves the library): only
// what the app calls, written from its callers.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

/** A part of a chart that can be switched off. */
open class ComponentBase {
    var isEnabled = true
}

class Legend : ComponentBase()

class Description : ComponentBase()

/** What an axis draws: its line, grid lines and labels made by valueFormatter. */
open class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter? = null
    var textSize = 10f
    var requestedLabelCount = 6
        private set
    var isDrawGridLinesEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    var isDrawLabelsEnabled = true
        private set

    fun setLabelCount(count: Int) {
        requestedLabelCount = count
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { BOTTOM }

    var position = XAxisPosition.BOTTOM
    var rotationAngle = 0f
        private set

    fun setLabelRotationAngle(angle: Float) {
        rotationAngle = angle
    }
}

class YAxis : AxisBase()
