/*
 * Click handler for the gift voucher dialog's cancel button; a click only dismisses the dialog
 * passed in, and the handler keeps no other state.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class GiftVoucherCancelClickListener implements android.view.View.OnClickListener
{
final GiftVoucherDialog giftVoucherDialog;
final Dialog dialog;

	GiftVoucherCancelClickListener(GiftVoucherDialog giftVoucherDialog, Dialog dialog)
	{
		this.giftVoucherDialog = giftVoucherDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
