/*
 * Click handler for the DTH dialog's cancel button; a click only dismisses the dialog it was built
 * with, and the handler keeps no other state.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class DthCancelClickListener implements android.view.View.OnClickListener
{
final DthRechargeDialog dthRechargeDialog;
final Dialog dialog;

	DthCancelClickListener(DthRechargeDialog dthRechargeDialog, Dialog dialog)
	{
		this.dthRechargeDialog = dthRechargeDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
