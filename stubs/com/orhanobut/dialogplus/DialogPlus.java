/*
 * Stand-in for DialogPlus: a dialog holding the content view of its holder. As in the library,
 * every view of the content that has an id reports its clicks to the dialog's OnClickListener.
 */
package com.orhanobut.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike DialogPlus, which adds its own view to the activity's window, this stub shows a plain
 * Android Dialog. Cancelling, back presses and outside taps follow Dialog rules, and only the
 * gravity and cancelable flag are passed through.
 */
public class DialogPlus {
    private final Dialog dialog;
    private final View holderView;

    private DialogPlus(DialogPlusBuilder builder) {
        dialog = new Dialog(builder.context);
        holderView = LayoutInflater.from(builder.context).inflate(builder.holder.layoutId, null);
        dialog.setContentView(holderView);
        dialog.setCancelable(builder.cancelable);
        dialog.getWindow().setGravity(builder.gravity);
        if (builder.onClickListener != null) listenTo(holderView, builder.onClickListener);
    }

    private void listenTo(View view, OnClickListener listener) {
        if (view.getId() != View.NO_ID) view.setOnClickListener(v -> listener.onClick(this, v));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) listenTo(group.getChildAt(i), listener);
        }
    }

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    public View getHolderView() {
        return holderView;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class DialogPlusBuilder {
        private final Context context;
        private ViewHolder holder;
        private OnClickListener onClickListener;
        private boolean cancelable = true;
        private int gravity = Gravity.BOTTOM;

        DialogPlusBuilder(Context context) {
            this.context = context;
        }

        public DialogPlusBuilder setContentHolder(ViewHolder holder) {
            this.holder = holder;
            return this;
        }

        public DialogPlusBuilder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public DialogPlusBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogPlusBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
