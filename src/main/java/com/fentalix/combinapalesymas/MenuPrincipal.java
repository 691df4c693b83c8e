/*
 * Shows the game names from the juegos array as a plain list and starts Combinaciones for the
 * tapped row, passing that row's game number in the "i" extra.
 */
package com.fentalix.combinapalesymas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: lists the games in the order of Combinaciones' "i" values (1 to 11) and opens the
 * chosen one.
 */
public class MenuPrincipal extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView lvJuegos = new ListView(this);
		lvJuegos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.juegos)));
		lvJuegos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MenuPrincipal.this, Combinaciones.class);
				// Positions count from 0 while game numbers start at 1, so the first row sends i=1
				// and the ninth row sends i=9.
				intent.putExtra("i", position + 1);
				startActivity(intent);
			}
		});
		setContentView(lvJuegos);
	}
}
