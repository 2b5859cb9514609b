/*
 * Close handler for the player profile popup that dismisses the Dialog it was given. It also keeps
 * the PlayerProfileDialog that wired it up.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class PlayerProfileCloseListener implements View.OnClickListener {
	final PlayerProfileDialog profileDialog;
	final Dialog dialog;

	PlayerProfileCloseListener(
			PlayerProfileDialog playerprofiledialog, Dialog dialog) {
		this.profileDialog = playerprofiledialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
