/*
 * Two tabs with ANSWER as default; fromOrdinal maps out-of-range ordinals, such as -1 or 2, to
 * ANSWER.
 */
package app.home

internal enum class HomeTab {
    ANSWER,
    ASK;

    companion object {
        val DEFAULT = ANSWER

        private val values: Array<HomeTab> by lazy { HomeTab.values() }

        fun fromOrdinal(ordinal: Int): HomeTab {
            return if (ordinal < 0 || ordinal > values.lastIndex) {
                DEFAULT
            } else {
                values[ordinal]
            }
        }
    }
}
