package com.fentalix.combinapalesymas;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and address formatting.
 */
public class ModFecha {

	/**
	 * Today as yyyy-MM-dd, the form stored under "lsdat".
	 */
	public String getFecActIng() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	/**
	 * The address ready to send: its spaces become %20.
	 */
	public String getStrUrl(String url) {
		return url.replace(" ", "%20");
	}
}
