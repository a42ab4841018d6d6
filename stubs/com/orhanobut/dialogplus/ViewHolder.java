/* Stand-in for DialogPlus: a content holder made from a layout. */
package com.orhanobut.dialogplus;

public class ViewHolder {
    final int layoutId;

    public ViewHolder(int layoutId) {
        this.layoutId = layoutId;
    }
}
