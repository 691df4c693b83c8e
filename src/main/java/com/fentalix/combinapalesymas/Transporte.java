package com.fentalix.combinapalesymas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends requests to the activation server.
 */
public class Transporte {

	/**
	 * Sends an HTTP GET and returns the body, or "" when there is no answer.
	 */
	public String enviar(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			try (InputStream in = con.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; )
					out.write(buf, 0, n);
				return out.toString("UTF-8");
			} finally {
				con.disconnect();
			}
		} catch (IOException e) {
			return "";
		}
	}
}
