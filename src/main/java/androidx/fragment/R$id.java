/*
 * Integer resource identifiers for three view tags, held as static constants.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131231072;
    public static final int special_effects_controller_view_tag = 2131231394;
    public static final int visible_removing_fragment_view_tag = 2131231508;

    /**
     * The private constructor keeps other classes from creating instances.
     */
    private R$id() {
    }
}
