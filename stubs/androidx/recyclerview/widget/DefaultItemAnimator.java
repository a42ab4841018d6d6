/* Stand-in for androidx's DefaultItemAnimator. */
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
