/*
 * Sets the preview text, then shows the view only if that text is neither null nor blank.
 */
package com.helpscout.beacon.internal.presentation.extensions

import android.widget.TextView

fun bindPreviewText(preview: String?, textView: TextView) {
    textView.text = preview
    if (preview.isNullOrBlank()) textView.hide() else textView.show()
}
