/*
 * Returns the string resource ids for a button label and an answer message.
 */
package app.home

import com.helpscout.beacon.ui.R

class ArticleFooterViewModel {

    fun buttonLabel() = R.string.hs_beacon_cant_find_answer_button

    fun answerMessage() = R.string.hs_beacon_cant_find_answer_text
}
