package com.drarelia.livevideocall.randomchat.babe_activity;

import android.view.View;

import dialogs.NewlooksDialogController;

/**
 * Click handler that forwards a tap to the owning screen's dialog controller.
 */
public class NewlooksClickListener implements View.OnClickListener {
    public final babe_Newlooks_Act.Owner owner;

    public NewlooksClickListener(babe_Newlooks_Act.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The controller may not exist yet, so a tap before it is set does nothing.
        NewlooksDialogController dialogController = owner.outer.dialogController;
        if (dialogController != null) {
            dialogController.handleClick();
        }
    }
}
