/*
 * Applies paired slide animations to the activity's pending transition: forward brings the new
 * screen in from the right, backward from the left.
 */
package app.home

import android.app.Activity
import com.helpscout.beacon.ui.R

internal object ActivityTransitions {
    @Suppress("DEPRECATION")
    fun pushForward(activity: Activity) {
        activity.overridePendingTransition(
            R.anim.hs_beacon_ask_from_right_in,
            R.anim.hs_beacon_ask_from_left_out
        )
    }

    fun pushBackward(activity: Activity) {
        activity.overridePendingTransition(
            R.anim.hs_beacon_ask_from_left_in,
            R.anim.hs_beacon_ask_from_right_out
        )
    }
}
