/*
 * Drives the Combinaciones game screen under Robolectric: each test opens it with a game number in
 * the "i" extra, types numbers into edtNum, ticks play-type boxes and presses Combinar. It then
 * reads the result text tvRes, the entry count tvn and the combination count tvc, or the latest
 * dialog or toast. Some games combine in a background task, so esperar pumps the main looper until
 * that finishes. Values seeded in the "perfil" preferences set up the ads and the visit counter
 * before the screen opens.
 */
package com.fentalix.combinapalesymas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CombinacionesTest {

	/**
	 * setup() takes the activity through create, start and resume, so its views and listeners
	 * exist when the test reads them.
	 */
	static Combinaciones abrir(Intent intent) {
		return Robolectric.buildActivity(Combinaciones.class, intent).setup().get();
	}

	static Combinaciones abrir(int ret) {
		return abrir(new Intent(RuntimeEnvironment.getApplication(), Combinaciones.class).putExtra("i", ret));
	}

	static String texto(Combinaciones a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The same preferences file the screen reads and writes, so tests can seed and check its keys.
	 */
	static SharedPreferences perfil() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("perfil", Context.MODE_PRIVATE);
	}

	/** Types the numbers, checks the given boxes and presses Combinar. */
	static void combinar(Combinaciones a, String nums, int... boxes) {
		((EditText) a.findViewById(R.id.edtNum)).setText(nums);
		// Boxes are only ever checked here, never cleared, so a later call on the same screen
		// keeps the earlier ticks.
		for (int box : boxes)
			((CheckBox) a.findViewById(box)).setChecked(true);
		a.findViewById(R.id.btnComb).performClick();
	}

	/** Lets the background combiner finish: the counts are shown and the button is back. */
	static void esperar(Combinaciones a) throws InterruptedException {
		long fin = System.currentTimeMillis() + 60000;
		// The counter reads "C:" until results arrive, and the button stays disabled while the
		// task runs; both must clear within 60 seconds.
		while (texto(a, R.id.tvc).equals("C:") || !a.findViewById(R.id.btnComb).isEnabled()) {
			assertTrue("the combiner did not finish", System.currentTimeMillis() < fin);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Only the newest dialog is read, so each check must come right after the action that raised
	 * it.
	 */
	static String mensaje() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void setUpFollowsTheGame() {
		Combinaciones quin = abrir(1);
		assertEquals(View.VISIBLE, quin.findViewById(R.id.lyContComQuin).getVisibility());
		assertEquals(View.GONE, quin.findViewById(R.id.lyContComPega).getVisibility());
		Combinaciones pega = abrir(2);
		assertEquals("Pega 3, Pega 4 y Pega 5", texto(pega, R.id.tvTitulo));
		assertEquals(View.GONE, pega.findViewById(R.id.lyContComQuin).getVisibility());
		assertEquals(View.VISIBLE, pega.findViewById(R.id.lyContComPega).getVisibility());
		Combinaciones leidsa = abrir(3);
		assertEquals("Loto Leidsa", texto(leidsa, R.id.tvTitulo));
		assertEquals(View.GONE, leidsa.findViewById(R.id.lyContComQuin).getVisibility());
		assertEquals(View.GONE, leidsa.findViewById(R.id.lyContComPega).getVisibility());
		// Game 12 and a missing "i" both leave the number field refusing input.
		for (Combinaciones nada : new Combinaciones[] {abrir(12),
				abrir(new Intent(RuntimeEnvironment.getApplication(), Combinaciones.class))}) {
			((EditText) nada.findViewById(R.id.edtNum)).append("1");
			assertEquals("", texto(nada, R.id.edtNum));
		}
	}

	@Test
	public void typingSpacesTheEntriesAndRefusesLetters() {
		Combinaciones a = abrir(1);
		EditText edt = a.findViewById(R.id.edtNum);
		// Quiniela entries are two digits: a space is appended after each pair and the letter is
		// dropped, giving "12 34 " and a count of 2.
		for (String d : new String[] {"1", "2", "a", "3", "4"})
			edt.append(d);
		assertEquals("12 34 ", edt.getText().toString());
		assertEquals("#: 2", texto(a, R.id.tvn));
		Combinaciones pega = abrir(2);
		EditText edtPega = pega.findViewById(R.id.edtNum);
		// Pega entries are single digits, so each digit is followed by a space.
		edtPega.append("1");
		edtPega.append("2");
		assertEquals("1 2 ", edtPega.getText().toString());
		assertEquals("#: 2", texto(pega, R.id.tvn));
	}

	@Test
	public void checksBeforeCombining() {
		Combinaciones a = abrir(1);
		combinar(a, "");
		assertEquals("Digite los numeros a combinar", mensaje());
		// One entry is below this game's minimum of two.
		combinar(a, "12 ");
		assertEquals("Debe digitar al menos (2) numeros", mensaje());
		combinar(a, "12 3a 45");
		assertTrue(mensaje().contains("Debe introducir los numeros a combinar"));
		// The repeated number is removed from the field, which keeps the first two entries, and is
		// named in the message.
		combinar(a, "12 34 12 ");
		assertEquals("12 34 ", texto(a, R.id.edtNum));
		assertTrue(mensaje().contains("Hay numeros repetidos(12)"));
		// With no play type ticked, the screen asks for one and tvRes stays empty.
		combinar(a, "12 2 ");
		assertTrue(mensaje().startsWith("Marque el tipo de jugadas"));
		assertEquals("", texto(a, R.id.tvRes));
		Combinaciones leidsa = abrir(3);
		// Loto Leidsa accepts 1 to 38, so 40 is listed as invalid.
		combinar(leidsa, "01 02 03 04 05 40 ");
		assertTrue(mensaje().contains("(40,) no son numeros validos debe ser del 1 al 38"));
		combinar(abrir(2), "1 2 3 ");
		assertTrue(mensaje().startsWith("Marque el tipo de jugadas"));
	}

	@Test
	public void quinielasPalesYTripletas() {
		Combinaciones a = abrir(1);
		// Three numbers give 3 quinielas, C(3,2)=3 palés as joined pairs and C(3,3)=1 tripleta, so
		// the count is 3+3+1=7; items within a section are joined by no-break spaces.
		combinar(a, "12 34 56 ", R.id.chkQ, R.id.chkP, R.id.chkT);
		String res = texto(a, R.id.tvRes);
		assertTrue(res, res.contains("Quinielas (3#)\n12\u00a034\u00a056"));
		assertTrue(res, res.contains("Palés (3)\n1234\u00a01256\u00a03456"));
		assertTrue(res, res.contains("Tripletas (1)\n123456"));
		assertEquals("#: 3", texto(a, R.id.tvn));
		assertEquals("C: 7", texto(a, R.id.tvc));
	}

	@Test
	public void headersCountThePlaysOfTheirType() {
		Combinaciones a = abrir(1);
		// Each header carries its own type's count: 12 numbers give 12 quinielas.
		combinar(a, "10 11 12 13 14 15 16 17 18 19 20 21 ", R.id.chkQ);
		assertTrue(texto(a, R.id.tvRes).contains("Quinielas (12#)"));
		assertEquals("C: 12", texto(a, R.id.tvc));
		Combinaciones t = abrir(1);
		// Two numbers cannot form a tripleta, so that section shows a count of 0.
		combinar(t, "12 34 ", R.id.chkT);
		assertTrue(texto(t, R.id.tvRes).contains("Tripletas (0)"));
		Combinaciones pega = abrir(2);
		// Six digits give C(6,3)=20 Pega 3 plays.
		combinar(pega, "1 2 3 4 5 6 ", R.id.chkP3);
		assertTrue(texto(pega, R.id.tvRes).contains("Pega 3 (20#)"));
		assertEquals("C: 20", texto(pega, R.id.tvc));
	}

	@Test
	public void pega() {
		Combinaciones a = abrir(2);
		// Four digits give C(4,3)=4 Pega 3 plays, each followed by a dash, plus 1 Pega 4 play, for
		// a count of 5.
		combinar(a, "1 2 3 4 ", R.id.chkP3, R.id.chkP4);
		String res = texto(a, R.id.tvRes);
		assertTrue(res, res.contains("123-124-134-234-"));
		assertTrue(res, res.contains("Pega 4 (1#)\n1234-"));
		assertEquals("C: 5", texto(a, R.id.tvc));
	}

	@Test
	public void pegaTakesAnOddCountOfDigits() {
		Combinaciones a = abrir(2);
		// Three digits, an odd count, still combine into the single play 123.
		combinar(a, "1 2 3 ", R.id.chkP3);
		assertTrue(texto(a, R.id.tvRes).contains("123"));
		assertEquals("C: 1", texto(a, R.id.tvc));
	}

	@Test
	public void sixOfNRunsInTheBackground() throws InterruptedException {
		Combinaciones a = abrir(3);
		// Seven numbers give C(7,6)=7 six-number combinations; while the task runs, the button
		// reads Espere..., is disabled and a progress dialog is showing.
		combinar(a, "01 02 03 04 05 06 07 ");
		Button btn = a.findViewById(R.id.btnComb);
		assertEquals("Espere...", btn.getText().toString());
		assertFalse(btn.isEnabled());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		esperar(a);
		assertEquals("Combinar", btn.getText().toString());
		String res = texto(a, R.id.tvRes);
		// Combinations come in ascending order, one per line with space-separated numbers, from
		// 01..06 up to 02..07.
		assertTrue(res, res.contains("Combinaciones (7)\n\n01 02 03 04 05 06\n01 02 03 04 05 07\n"));
		assertTrue(res, res.endsWith("02 03 04 05 06 07\n"));
		assertEquals("C: 7", texto(a, R.id.tvc));
	}

	@Test
	public void balotoNeedsSixNumbers() {
		// Game 10 needs at least six numbers, so five are refused before any combining.
		combinar(abrir(10), "01 02 03 04 05 ");
		assertEquals("Debe digitar al menos (6) numeros", mensaje());
	}

	@Test
	public void fiveOfN() throws InterruptedException {
		Combinaciones a = abrir(8);
		// Six numbers give C(6,5)=6 five-number combinations.
		combinar(a, "01 02 03 04 05 06 ");
		esperar(a);
		String res = texto(a, R.id.tvRes);
		assertTrue(res, res.contains("Combinaciones (6)\n\n01 02 03 04 05\n"));
		assertTrue(res, res.endsWith("02 03 04 05 06\n"));
		assertEquals("C: 6", texto(a, R.id.tvc));
	}

	@Test
	public void kinoTwentyOfN() throws InterruptedException {
		Combinaciones a = abrir(9);
		// Twenty of 21 numbers give C(21,20)=21 combinations, with their numbers joined by dashes.
		combinar(a, "01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 ");
		esperar(a);
		String res = texto(a, R.id.tvRes);
		assertTrue(res, res.contains("Combinaciones (21)"));
		assertTrue(res, res.endsWith("02-03-04-05-06-07-08-09-10-11-12-13-14-15-16-17-18-19-20-21\n"));
		assertEquals("C: 21", texto(a, R.id.tvc));
	}

	@Test
	public void lotoFacilFifteenOfN() {
		Combinaciones a = abrir(11);
		// Fifteen of 16 numbers give 16 combinations, and the result is read right after the
		// click, without esperar.
		combinar(a, "01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 ");
		String res = texto(a, R.id.tvRes);
		assertTrue(res, res.contains("Combinaciones (16)"));
		assertTrue(res, res.endsWith("02-03-04-05-06-07-08-09-10-11-12-13-14-15-16\n"));
		assertEquals("C: 16", texto(a, R.id.tvc));
	}

	@Test
	public void presetIsCombinedAfterASecond() {
		// The preset "p" fills the field with its commas and semicolons turned into spaces and
		// checks chkT. Nothing is combined until the looper is advanced by one second, and the
		// count of 7 then matches the three-number case.
		Combinaciones a = abrir(new Intent(RuntimeEnvironment.getApplication(), Combinaciones.class)
				.putExtra("i", 1).putExtra("p", "12,34;56"));
		assertEquals("12 34 56", texto(a, R.id.edtNum));
		assertTrue(((CheckBox) a.findViewById(R.id.chkT)).isChecked());
		assertEquals("C:", texto(a, R.id.tvc));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("C: 7", texto(a, R.id.tvc));
	}

	@Test
	public void share() {
		Combinaciones a = abrir(1);
		a.findViewById(R.id.btnCompartir).performClick();
		// With tvRes empty, sharing only shows a toast.
		assertEquals("No hay combinaciones para compartir", ShadowToast.getTextOfLatestToast());
		combinar(a, "12 34 ", R.id.chkP);
		a.findViewById(R.id.btnCompartir).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the result, then a space, then the numshare string, sent through a
		// chooser.
		assertEquals(texto(a, R.id.tvRes) + " " + a.getString(R.string.numshare),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copy() {
		Combinaciones a = abrir(1);
		a.findViewById(R.id.btnCopiar).performClick();
		assertEquals("No hay combinaciones para copiar", ShadowToast.getTextOfLatestToast());
		combinar(a, "12 34 ", R.id.chkP);
		a.findViewById(R.id.btnCopiar).performClick();
		assertEquals("Se han copiado las combinaciones", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard gets the result text alone, without the numshare suffix.
		assertEquals(texto(a, R.id.tvRes), clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void clear() {
		Combinaciones a = abrir(1);
		combinar(a, "12 34 ", R.id.chkP);
		a.findViewById(R.id.btnLimpiar).performClick();
		assertEquals("", texto(a, R.id.edtNum));
		assertEquals("", texto(a, R.id.tvRes));
		assertEquals("#:", texto(a, R.id.tvn));
		assertEquals("C:", texto(a, R.id.tvc));
	}

	@Test
	public void leavingTheScreen() {
		Combinaciones a = abrir(1);
		// Back is consumed without finishing the screen; the Salir button is what closes it.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(a.isFinishing());
		a.findViewById(R.id.btnSalir).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void audienceNetworkAdsAndVisitCounter() {
		// With today's date saved, opening the screen raises accion from 2 to 3; both banner views
		// are hidden and each ad container holds one view.
		perfil().edit().putString("lsdat", new ModFecha().getFecActIng()).putInt("accion", 2).commit();
		Combinaciones a = abrir(1);
		assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.adView1).getVisibility());
		assertEquals(1, ((LinearLayout) a.findViewById(R.id.lyfaceAdUp)).getChildCount());
		assertEquals(1, ((LinearLayout) a.findViewById(R.id.lyfaceAdDown)).getChildCount());
		assertEquals(3, perfil().getInt("accion", 0));
		// With an older saved date, opening the screen leaves accion at 3.
		perfil().edit().putString("lsdat", "2000-01-01").commit();
		abrir(1);
		assertEquals(3, perfil().getInt("accion", 0));
	}

	@Test
	public void adMobInterstitialCloseResetsTheCounter() {
		// With goads=1, today's date and accion=5, the banner shows and the interstitial is
		// created; closing it zeroes accion, starts MenuPrincipal and finishes this screen.
		perfil().edit().putInt("goads", 1).putString("lsdat", new ModFecha().getFecActIng())
				.putInt("accion", 5).commit();
		Combinaciones a = abrir(1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
		assertNotNull(a.AInterstitialAd);
		a.AInterstitialAd.getAdListener().onAdClosed();
		assertEquals(0, perfil().getInt("accion", 5));
		assertEquals(MenuPrincipal.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void keyboardHidesTheLowerParts() {
		Combinaciones a = abrir(1);
		LinearLayout content = a.findViewById(R.id.lyContent);
		// Halving the content height, as an open keyboard does, hides the main body, the button
		// row and the lower ad; restoring the height shows them again.
		int alto = content.getHeight();
		content.layout(0, 0, content.getWidth(), alto / 2);
		content.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(View.GONE, a.findViewById(R.id.lyMainCont).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.lybtnControl).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.lyfaceAdDown).getVisibility());
		content.layout(0, 0, content.getWidth(), alto);
		content.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(View.VISIBLE, a.findViewById(R.id.lyMainCont).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.lybtnControl).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.lyfaceAdDown).getVisibility());
	}

	@Test
	public void optionsMenu() {
		Combinaciones a = abrir(1);
		RoboMenu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
		// The settings item is handled and returns true.
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
	}
}
