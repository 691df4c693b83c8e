package com.fentalix.combinapalesymas;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;

/**
 * Device data and message dialogs: this device's ID, the activation server's address and plain
 * OK dialogs.
 */
public class DatosEquipos {
	private final Context context;

	public DatosEquipos(Context context) {
		this.context = context;
	}

	public void showMsg(String msg) {
		showMsg(context.getString(R.string.app_name), msg, android.R.drawable.ic_dialog_info);
	}

	public void showMsg(String title, String msg, int icon) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setIcon(icon)
				.setMessage(msg)
				.setPositiveButton("OK", null)
				.show();
	}

	/**
	 * This device's ID, Settings.Secure.ANDROID_ID.
	 */
	public String getIdEqp() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The activation server's base address, from the url_servidor setting.
	 */
	public String getUrl() {
		return context.getString(R.string.url_servidor);
	}
}
