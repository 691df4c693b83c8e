package com.fentalix.combinapalesymas;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activation server's reply, a JSON object {"resp": "...", "msg": "..."}. A reply that is not
 * such an object keeps its text as the message.
 */
public class ServerResponses {
	private String resp = "";
	private String msg;

	public ServerResponses(String text, Context context) {
		msg = text;
		try {
			JSONObject json = new JSONObject(text);
			resp = json.optString("resp");
			msg = json.optString("msg");
		} catch (JSONException e) {
			// Not JSON: the text itself is shown.
		}
	}

	public String getResp() {
		return resp;
	}

	public String getMsg() {
		return msg;
	}
}
