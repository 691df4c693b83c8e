/*
 * Finds the launcher activity through the package manager's launch intent and checks that its list
 * has 11 rows. Each row's text must match the title of Combinaciones opened with the same game
 * number. Tapping a row must start Combinaciones with the matching "i" extra.
 */
package com.fentalix.combinapalesymas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its users do: the launcher activity from the manifest's launch intent, then a
 * game from its list. It prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {

	@Test
	public void launcherListsTheGamesAndOpensOne() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
		// The menu sets its ListView as the whole content view, so it is the first child of
		// android.R.id.content.
		ListView juegos = (ListView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(11, juegos.getCount());
		// Row ret-1 must show the same title as game ret.
		for (int ret = 1; ret <= 11; ret++) {
			Combinaciones juego = CombinacionesTest.abrir(ret);
			assertEquals(((TextView) juego.findViewById(R.id.tvTitulo)).getText(), juegos.getItemAtPosition(ret - 1));
			System.out.println(ret + ". " + juegos.getItemAtPosition(ret - 1));
		}
		// Position 8 is the ninth row, so the intent carries i=9, which opens the Kino screen.
		juegos.performItemClick(null, 8, 8);
		Intent abrir = shadowOf(menu).getNextStartedActivity();
		assertEquals(9, abrir.getIntExtra("i", 0));
		Combinaciones kino = Robolectric.buildActivity(Combinaciones.class, abrir).setup().get();
		assertEquals("Kino", ((TextView) kino.findViewById(R.id.tvTitulo)).getText().toString());
		System.out.println("Opened: " + ((TextView) kino.findViewById(R.id.tvTitulo)).getText());
	}
}
