package com.fentalix.combinapalesymas;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Named by Combinaciones for its log tag and as the class handed to ProximaActivity; nothing starts
 * it.
 */
public class MainActivity extends AppCompatActivity {
}
