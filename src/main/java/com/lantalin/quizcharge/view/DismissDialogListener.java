/*
 * Click handler that dismisses the Dialog passed to it when its view is tapped. It also keeps the
 * HomeBottomSheetDialog passed in alongside it.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final HomeBottomSheetDialog bottomSheet;
	final Dialog dialog;

	DismissDialogListener(
			HomeBottomSheetDialog homebottomsheetdialog, Dialog dialog) {
		this.bottomSheet = homebottomsheetdialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
