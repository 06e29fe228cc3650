package com.helpscout.beacon.internal.presentation.extensions

import android.widget.TextView
import l9.hide
import l9.show

fun bindPreviewText(preview: String?, textView: TextView) {
    textView.text = preview
    if (preview.isNullOrBlank()) textView.hide() else textView.show()
}
