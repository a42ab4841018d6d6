/*
 * Handles taps in the report dialog: each of the five report reasons dismisses the dialog and then
 * triggers the fragment's next button.
 */
package app.videocall.camera;

import android.view.View;

import com.drarelia.livevideocall.randomchat.R;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

public class ReportOptionClickListener implements OnClickListener {

    public final ParticipantsFragment fragment;

    public ReportOptionClickListener(ParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // A tap on any other view in the dialog is ignored and leaves the dialog open.
        int id = view.getId();
        if (id == R.id.tvBehaviour) {
            dialog.dismiss();
            fragment.nextButton.performClick();
        } else if (id == R.id.tvIncorrectGender) {
            dialog.dismiss();
            fragment.nextButton.performClick();
        } else if (id == R.id.tvblock) {
            dialog.dismiss();
            fragment.nextButton.performClick();
        } else if (id == R.id.tvharassment) {
            dialog.dismiss();
            fragment.nextButton.performClick();
        } else if (id == R.id.tvUnreasonable) {
            dialog.dismiss();
            fragment.nextButton.performClick();
        }
    }
}
