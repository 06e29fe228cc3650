/*
 * show and hide switch views between VISIBLE and GONE, and a debounced listener ignores taps that
 * come within 500 ms of the last accepted one.
 */
package com.helpscout.beacon.internal.presentation.extensions

import android.os.SystemClock
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setOnDebouncedClickListener(action: () -> Unit) {
    // Each listener has its own timestamp, and only accepted taps move it, so ignored taps don't
    // extend the window.
    var lastRun: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastRun.let { it == null || now - it >= 500 }) {
            lastRun = now
            action()
        }
    }
}
