/* Stand-in for DialogPlus: clicks on the dialog's content. */
package com.orhanobut.dialogplus;

import android.view.View;

public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
