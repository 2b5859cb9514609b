/*
 * Holds the context and opens a new WalkthroughStoreDialog with it on every click; the dialog
 * object is not kept.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.view.View;

/**
 * Help control of the store: shows the store walkthrough.
 */
public class StoreHelpClickListener implements View.OnClickListener {
	final Context context;

	public StoreHelpClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		new WalkthroughStoreDialog().show(context);
	}
}
