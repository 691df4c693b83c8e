/*
 * Checks the activation request: pedirActivacion opens game 1, runs askActivacion and pumps the
 * main looper until the task finishes. One test first starts a local HTTP server on port 8642 that
 * refuses every device; the other starts none, so the request gets no answer and a retry is
 * offered.
 */
package com.fentalix.combinapalesymas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.Socket;

/**
 * The activation request, against stubs/ActivationServer.java started as it is by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivacionTest {

	/** Runs askActivacion and lets its background request and its result finish. */
	static Combinaciones pedirActivacion() throws InterruptedException {
		Combinaciones a = CombinacionesTest.abrir(1);
		Combinaciones.askActivacion ask = a.new askActivacion();
		ask.execute();
		// The task's result reaches the main thread through its looper, so the loop sleeps and
		// idles it until the status is FINISHED, for at most 30 seconds.
		long fin = System.currentTimeMillis() + 30000;
		do {
			assertTrue("no result", System.currentTimeMillis() < fin);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		} while (ask.getStatus() != android.os.AsyncTask.Status.FINISHED);
		return a;
	}

	@Test
	public void refusalOpensTheWhatsAppChatWithTheDeviceId() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "equipo 42");
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process stub = new ProcessBuilder(java, "stubs/ActivationServer.java").start();
		try {
			long fin = System.currentTimeMillis() + 30000;
			// The server process needs time to bind, so a socket connection is retried every 100
			// ms for up to 30 seconds.
			while (true) {
				try (Socket s = new Socket("localhost", 8642)) {
					break;
				} catch (java.io.IOException e) {
					assertTrue("the stand-in did not start", System.currentTimeMillis() < fin);
					Thread.sleep(100);
				}
			}
			Combinaciones a = pedirActivacion();
			Intent chat = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, chat.getAction());
			String url = chat.getData().toString();
			assertTrue(url, url.startsWith("https://api.whatsapp.com/send?"));
			// The space in the device ID appears encoded as %20 in the chat link.
			assertTrue(url, url.contains("mi%20ID%20es:%20equipo%2042%20como"));
			// actapp reads as the default -1, so a refusal stores no activation.
			assertEquals(-1, CombinacionesTest.perfil().getInt("actapp", -1));
		} finally {
			// Stopped in finally so the port is freed even when an assertion fails.
			stub.destroy();
			stub.waitFor();
		}
	}

	@Test
	public void noAnswerOffersARetry() throws Exception {
		pedirActivacion();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No hubo respuesta del servidor, Desea intentar nuevamente?",
				shadowOf(dlg).getMessage().toString());
	}
}
