package com.fentalix.combinapalesymas;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * A Handler that keeps the progress dialog of the background task that owns it.
 */
public class DlgHandler extends Handler {
	ProgressDialog dialog;

	public void setDialog(ProgressDialog dialog) {
		this.dialog = dialog;
	}
}
