/*
 * Single-method callback interface that callers implement to react to an ad action.
 */
package ads;

public interface AdActionListener {
    void onAdAction();
}
