/*
 * Lets the user type lottery numbers and lists the plays or fixed-size subsets that can be formed
 * from them, as HTML in tvRes. The "i" extra picks the game, and the game sets the allowed value
 * range, the minimum count and the maximum text length. onClick checks every token and then sends
 * it to one combiner per game: small ones run on the UI thread, larger ones in AsyncTasks that
 * disable btnComb. The "perfil" preferences choose AdMob or Audience Network ads and keep a visit
 * counter that decides when an interstitial is loaded; closing that interstitial ends the screen.
 */
package com.fentalix.combinapalesymas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Combinaciones extends AppCompatActivity implements View.OnClickListener,
        RewardedVideoAdListener {
	/**
	 * Returning "" drops the inserted text and returning null keeps it. A single typed character
	 * is dropped when it appears in the quoted list; longer inserted text is dropped only when it
	 * appears in the list as one unbroken run. Digits and the space are not in the list, so typing
	 * "12 34" passes.
	 */
	public static InputFilter filter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			if (source != null
					&& "-~#^|$%*!@/()'\":;,?{}=!$^';,?×÷<>{}%~`¡¿:);):D:(:'(:OABCDEFGHIJKLÑOPQRSTUVYXWZabcddefghijklñopqrstuvxywz"
					.contains(("" + source)))
				return "";
			return null;
		}
	};
	AdView adView;
	AdView adView1;
	com.facebook.ads.AdView  adViewfaceUp, adViewfaceDown ;
	DatosEquipos datosEqp;
    /**
     * Uses MainActivity's simple name, not this class's.
     */
    private final String TAG = MainActivity.class.getSimpleName();
	Button btnSalir, btnCompartir, btnCopy, btnLimpiar ;
	CheckBox chkQ,chkP,chkT,chkP3,chkP4,chkP5;
	TextView tvRes,tvc,tvn,tvTitulo;
	Button btnComb;
	Class goClass;
	/**
	 * Game selector read from the "i" extra; 1 to 11 pick the game in onCreate and the combiner in
	 * onClick, and any other value leaves the range and count limits at 0.
	 */
	int ret= 0;
	EditText edtNum;
	ModFecha modfecha;
	/**
	 * Inclusive value range each token must fall in, checked by isran.
	 */
	int numMin=0;
	int numMax=0;
	/**
	 * MaxCantNum caps the characters in edtNum (through the LengthFilter), not the count of
	 * numbers; MinCantNum is the least number of tokens onClick accepts.
	 */
	int MaxCantNum=0;
	int MinCantNum=0;
	/**
	 * True only for the Pega game. It makes the TextWatcher insert a space after each single digit
	 * instead of after each pair.
	 */
	boolean isOneDigit=false;
	String temp = "";
	LinearLayout lyContent,lybtnControl,lyfaceAdUp,lyfaceAdDown,lyMainCont;
	/**
	 * Largest height seen for lyContent, taken to be the height with no soft keyboard open.
	 */
	int maxRootViewHeight = 0;
	int currentRootViewHeight = 0;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	/**
	 * IsgooAds 1 selects AdMob, and any other value selects Audience Network. acciones is the
	 * stored visit counter, and an interstitial is loaded once it reaches 4.
	 */
	int IsgooAds,acciones;
    boolean adLoaded = false;



	int ads ;
	int cantNumdig;
	InterstitialAd AInterstitialAd ;
	com.facebook.ads.InterstitialAd FinterstitialAd ;
	RewardedVideoAd mVAds;
    boolean isAdVideo= false;
	/**
	 * Numbers passed in the "p" extra; when not empty they pre-fill edtNum and trigger a combine.
	 */
	String nums="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combinaciones);
		Bundle recibo = getIntent().getExtras();

		// Without extras, ret stays 0 and nums stays "", so no game limits are set and nothing is
		// pre-filled.
		if (recibo != null) {
			ret = recibo.getInt("i");
			nums = recibo.getString("p");
		}


		lyContent = findViewById(R.id.lyContent);
		lybtnControl = findViewById(R.id.lybtnControl);
		lyMainCont = findViewById(R.id.lyMainCont);

		datosEqp = new DatosEquipos(this) ;
		modfecha = new ModFecha() ;
		settings = getSharedPreferences("perfil", MODE_PRIVATE);
		editor = settings.edit();

		settings =  getSharedPreferences("perfil", MODE_PRIVATE);
		editor = settings.edit();
		IsgooAds = settings.getInt("goads",0);
		acciones= settings.getInt("accion",0);

		// When the stored "lsdat" differs from modfecha.getFecActIng(), the counter is forced to
		// 10, so the interstitial is loaded on this visit however few visits were counted.
		if (!settings.getString("lsdat","").equals(modfecha.getFecActIng()))
			acciones=10;
		editor = settings.edit();
		//*************************** Anuncios **********************************
		adView = this.findViewById(R.id.adView);
		adView1 = this.findViewById(R.id.adView1);
		adViewfaceUp = new  com.facebook.ads.AdView (this, getString(R.string.facebook_banner_up_id), AdSize.BANNER_HEIGHT_50);
		adViewfaceDown = new  com.facebook.ads.AdView (this, getString(R.string.facebook_banner_down_id), AdSize.BANNER_HEIGHT_50);

		lyfaceAdDown = findViewById(R.id.lyfaceAdDown);
		lyfaceAdUp = findViewById(R.id.lyfaceAdUp);


		// The AdMob branch loads both banners. The other branch hides them and adds the two
		// Audience Network banners to their layouts instead.
		if (IsgooAds ==1 ) {
			AdRequest request = new AdRequest.Builder()
					.setRequestAgent("android_studio:ad_template").build();
			adView.loadAd(request);

			AdRequest request1 = new AdRequest.Builder()
					.setRequestAgent("android_studio:ad_template").build();
			adView1.loadAd(request1);
			//Intersticial
			if (acciones >= 4) {
					// The interstitial must exist before loadInterstitial, which calls loadAd on
					// AInterstitialAd. Below 4, the counter is only raised by one and stored.
					AInterstitialAd = newInterstitialAd();
					loadInterstitial();
			} else
				editor.putInt("accion", acciones + 1);
			editor.commit();

		}else{
			// In this branch AInterstitialAd stays null, so the AdMob paths in onClick and
			// showInterstitial fall through to their else cases.
			adView.setVisibility(View.GONE);
			adView1.setVisibility(View.GONE);


			if (getString(R.string.isprueba).equals("si"))
				AdSettings.addTestDevice("00000000-0000-0000-0000-000000000000");

			lyfaceAdUp.addView(adViewfaceUp);
			adViewfaceUp.loadAd();
			lyfaceAdDown.addView(adViewfaceDown);
			adViewfaceDown.loadAd();

			AudienceNetworkAds.initialize(this);

			FinterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interticial_id));

			// Only dismissal does anything: it zeroes the counter when it had reached 4, stores
			// "lsdat" and finishes the activity. The other callbacks are empty.
			InterstitialAdListener FadListener = new InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {
					// Interstitial ad displayed callback
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					if (acciones>=4)
						editor.putInt("accion",0);

					editor.putString("lsdat", modfecha.getFecActIng());
					editor.commit();
						continueAct();
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					// Ad error callback
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Interstitial ad is loaded and ready to be displayed
				}

				@Override
				public void onAdClicked(Ad ad) {
					// Ad clicked callback
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Ad impression logged callback
				}
			};

			// Same counter rule as the AdMob branch: load the Audience Network interstitial at 4
			// or more, otherwise add one and commit.
			if (acciones >= 4)
				FinterstitialAd.loadAd(
						FinterstitialAd.buildLoadAdConfig()
								.withAdListener(FadListener)
								.build());
			else
				editor.putInt("accion",acciones+1);

			editor.commit();
		}
		//**********************************************************************
		
		btnSalir=findViewById(R.id.btnSalir);
		btnSalir.setOnClickListener(this);
		
		btnCompartir=findViewById(R.id.btnCompartir);
		btnCompartir.setOnClickListener(this);

		btnCopy =findViewById(R.id.btnCopiar);
		btnCopy.setOnClickListener(this);
		
		btnLimpiar=findViewById(R.id.btnLimpiar);
		btnLimpiar.setOnClickListener(this);

		chkQ=findViewById(R.id.chkQ);
		chkP=findViewById(R.id.chkP);
		chkT=findViewById(R.id.chkT);

		chkP3=findViewById(R.id.chkP3);
		chkP4=findViewById(R.id.chkP4);
		chkP5=findViewById(R.id.chkP5);

		tvRes=findViewById(R.id.tvRes);
		edtNum= findViewById(R.id.edtNum);
		
		btnComb=findViewById(R.id.btnComb);
		btnComb.setOnClickListener(this);

		tvTitulo = findViewById(R.id.tvTitulo);
		tvn = findViewById(R.id.tvn);
		tvc = findViewById(R.id.tvc);


		//*************************** QUINIELAS Y PEGADAS ********************************
		LinearLayout lyContComQuin = findViewById(R.id.lyContComQuin);
		lyContComQuin.setVisibility(View.GONE);
		LinearLayout lyContComPega = findViewById(R.id.lyContComPega);
		lyContComPega.setVisibility(View.GONE);


		ScrollView SC = findViewById(R.id.lyScrooll);

		// ";" and "," are turned into spaces so the text splits on spaces as onClick expects. All
		// three play types are checked. The click is posted 1000 ms later, so it runs after
		// onCreate has set the game limits below.
		if ((nums != null) && (!nums.equals(""))) {
			edtNum.setText( nums.replace(";"," ").replace(",", " ") );
			chkQ.setChecked(true);
			chkP.setChecked(true);
			chkT.setChecked(true);

			edtNum.setSelection(edtNum.getText().length());
			Handler handler=new Handler();
			Runnable runnable=new Runnable() {
				public void run() {
					btnComb.performClick();
				}
			};
			handler.postDelayed(runnable, 1000);

	    }

		// Game table. For example, ret 3 accepts 1 to 38 and at least 6 numbers in 60 characters,
		// which is 20 two-digit numbers with their spaces. ret 2 accepts digits 0 to 9 in 15
		// characters, such as "1 2 3 4 5 6 7 8".
		if (ret == 1) {
			lyContComQuin.setVisibility(View.VISIBLE);
			tvTitulo.setText("Quinielas Pales y Tripletas");
			numMin=0;
			numMax=99;
			MaxCantNum=60;
			MinCantNum=2;
		}else if (ret ==2){
			lyContComPega.setVisibility(View.VISIBLE);
			isOneDigit=true;
			tvTitulo.setText("Pega 3, Pega 4 y Pega 5");
			numMin=0;
			numMax=9;
			MaxCantNum=15;
			MinCantNum=3;
		}else if (ret ==3) {
			tvTitulo.setText("Loto Leidsa");
			numMin=1;
			numMax=38;
			MaxCantNum=60;
			MinCantNum=6;
		}else if (ret ==4) {
			tvTitulo.setText("Loto Real");
			numMin=1;
			numMax=38;
			MaxCantNum=60;
			MinCantNum=6;
		}else if (ret ==5) {
			tvTitulo.setText("Mega Chances");
			numMin=0;
			numMax=99;
			MaxCantNum=60;
			MinCantNum=5;
		}else if (ret ==6) {
			tvTitulo.setText("Mega Millions");
			numMin=1;
			numMax=70;
			MaxCantNum=60;
			MinCantNum=6;
		}else if (ret ==7) {
			tvTitulo.setText("PowerBall");
			numMin=1;
			numMax=69;
			MaxCantNum=60;
			MinCantNum=6;
		}else if (ret ==8) {
			tvTitulo.setText("Loto Pool");
			numMin=1;
			numMax=31;
			MaxCantNum=60;
			MinCantNum=5;
		}else if (ret ==9) {
			tvTitulo.setText("Kino");
			numMin=1;
			numMax=80;
			MaxCantNum=90;
			MinCantNum=20;
		}else if (ret ==10) {
			tvTitulo.setText("Baloto");
			numMin=1;
			numMax=43;
			MaxCantNum=60;
			MinCantNum=6;
		}else if (ret ==11) {
			tvTitulo.setText("Loto Facil");
			numMin=1;
			numMax=25;
			MaxCantNum=90;
			MinCantNum=15;
		}

		// setFilters replaces any filters the layout gave edtNum, so the length cap and the
		// character filter are the only ones in force.
		edtNum.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MaxCantNum), filter });
		edtNum.setInputType(InputType.TYPE_CLASS_PHONE);
		
		// A layout shorter than the tallest one seen is taken to mean the soft keyboard is open.
		// The ads, buttons and main content are then hidden to leave room for the field, and shown
		// again once the full height returns.
		lyContent.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				currentRootViewHeight = lyContent.getHeight() ;
				// If its the first time, maxRootViewHeight = compressedRootViewHeight
				if (currentRootViewHeight > maxRootViewHeight) maxRootViewHeight = currentRootViewHeight;
				// If maxRootViewHeight != compressedRootViewHeight, then keyboard is open.
				if (currentRootViewHeight >=  maxRootViewHeight) {
					hideCustomKeyboard();
				} else {
					showCustomKeyboard();

				}
			}
		});

		edtNum.addTextChangedListener(new TextWatcher() {
			int cont=0;
			int prevL = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Stores the length before the edit, so afterTextChanged can tell typing from
			// deleting.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				prevL = edtNum.getText().toString().length();
			}

			@Override
			public void afterTextChanged(Editable e1) {
				int len = e1.length();
				
		        // Spaces are added only when the text grew. Deleting a character therefore never
		        // inserts a space back.
		        if(prevL < len) {
					temp = e1.toString().replace(" ","");
		        	// e1.append changes the text, so this watcher runs again with the new length.
		        	// In the Pega game, "1" (length 1) becomes "1 "; in the nested call the length
		        	// is 2, which is below 3 and not 1, so nothing more is added. Later, "1 2"
		        	// (length 3, odd) gets its space.
		        	if (isOneDigit) {
						//Pegadas
						if (len<3) {
							if (len==1){
								e1.append(" ");
								countNumber();
							}
						}else if ( (len>=2) &&        (len % 2 == 1)) {
							e1.append(" ");
							countNumber();
						}
		        	}else {
						//Quinielas
						if (len<3) {
							if (len==2) {
								e1.append(" ");
								countNumber();
							}
						}else if ((len >= 3 ) && (((len+1) % 3 == 0))) {
							// Two-digit case: "12" (length 2) gets a space. "12 34" is length 5
							// and (5+1)%3==0, so it becomes "12 34 ". In the nested call the
							// length is 6 and (6+1)%3 != 0, so no second space is added.
							e1.append(" ");
							countNumber();
						}
		        	}
		        }
			}
		});
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}


	/**
	 * Ends this activity only, with no counter or date update. It is used when no interstitial is
	 * ready and after the Audience Network interstitial is dismissed.
	 */
	private void continueAct() {
		finish();
	}


	/**
	 * Called when the AdMob interstitial closes. It zeroes the counter when it had reached 4,
	 * stores "lsdat" and goes to MenuPrincipal through ProximaActivity.
	 */
	public void OnAdsClose() {
		if (acciones>=4)
			editor.putInt("accion",0);
		editor.putString("lsdat",modfecha.getFecActIng());
		editor.commit();
		ProximaActivity(MainActivity.class);
	}

	private void countNumber()
	{
		// split drops trailing empty strings, so "12 34 " counts 2 numbers even though the watcher
		// leaves a trailing space.
		int len = edtNum.getText().toString().split(" ").length;
		tvn.setText("#: " + len );
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_combinaciones, menu);
		return true;
	}


	/**
	 * On API levels below Honeycomb the older text clipboard is used. Later levels get a
	 * plain-text ClipData labelled "Copiado".
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setClipboard(Context context, String text) {
	if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
	    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	    clipboard.setText(text);
	} else {
	    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	    android.content.ClipData clip = android.content.ClipData.newPlainText("Copiado", text);
	    clipboard.setPrimaryClip(clip);
	}
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Back is consumed and does nothing, so btnSalir is the only way out of this screen, and it
	 * goes through the interstitial logic.
	 */
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    if (keyCode == KeyEvent.KEYCODE_BACK )
	    {
	    	return true;
	    }	    
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores the target class before trying, and reports whether an AdMob interstitial was
	 * actually shown.
	 */
	boolean showInterstitial(Class goClass) {
		this.goClass = goClass;
		if (AInterstitialAd != null && AInterstitialAd.isLoaded()) {
			AInterstitialAd.show();
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onClick(View v) {	
		// When an interstitial is shown, its close callback does the leaving: OnAdsClose for
		// AdMob, onInterstitialDismissed for Audience Network. When none is ready, the activity
		// just finishes.
		if (v==btnSalir){
			if (IsgooAds==1) {
				if (AInterstitialAd != null && AInterstitialAd.isLoaded())
					AInterstitialAd.show();
				else
					continueAct();
			}else{
				if (FinterstitialAd != null && FinterstitialAd.isAdLoaded()) {
					FinterstitialAd.show();
				} else {
					continueAct ();
				}
			}

		}





		// The shared text is tvRes's plain text, without the HTML colours, followed by the
		// numshare string.
		if (v==btnCompartir) {
			if (tvRes.getText().toString().equals("")) {
				mt("No hay combinaciones para compartir");
			} else {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Comparte");
				sendIntent.putExtra(Intent.EXTRA_TEXT, ((tvRes.getText().toString()) + " " + getString(R.string.numshare)));
				startActivity(Intent.createChooser(sendIntent, "Compartir"));
			}
			
		}else if (v==btnLimpiar){
			clear();
		} else if (v==btnCopy){
			 if (tvRes.getText().toString().equals("")) {
					mt("No hay combinaciones para copiar");
			 }else{
					mt("Se han copiado las combinaciones");
					 setClipboard(this, tvRes.getText().toString());
			       }
		}else if (v == btnComb) {
			if (edtNum.getText().toString().equals("")){
				datosEqp.showMsg("Digite los numeros a combinar");
			}else{
		        // Text without a space counts as one number. Otherwise split counts the tokens,
		        // ignoring one trailing space.
		        if (edtNum.getText().toString().indexOf(" ")>-1)
		            cantNumdig = edtNum.getText().toString().split(" ").length;
		        else
		        	cantNumdig = 1;

		        if (cantNumdig  < MinCantNum) {
					datosEqp.showMsg("Debe digitar al menos ("+ MinCantNum +") numeros");
		        }else{
		    		String cad = edtNum.getText().toString();   		
		    		String numv = "", nume = "",numrep = "" ,numpre="";
		    		// Each token goes into exactly one bucket, checked in this order: non-numeric
		    		// (numv), out of range (nume), already seen (numrep), accepted (numpre). Two
		    		// spaces in a row make an empty token, which counts as non-numeric.
		    		String num[] = cad.split(" ");
		    		for (int i = 0; i < num.length; i++) {
		    			
		    			if (isNumeric(num[i])) {
		    				 if (isran(num[i])) {
				    				// A repeat is detected by searching the accepted text, with a
				    				// comma put before it, for the token between commas.
				    				if ((","+numpre).indexOf(","+num[i]+",")>-1 ){
				    					numrep += num[i] + ",";
				    				}else{
				    					numpre += num[i] + ",";
				    				}
		    				 }else{
								 nume += num[i] + ",";
		    				 }
		    			}else {
		    				 numv += num[i] + ",";
		    			}         
		    		}
		    		// Errors are reported in bucket order: non-numeric first, then out-of-range,
		    		// then repeats. Combining starts only when all three buckets are empty.
		    		if (numv.equals("")){
			    		if (nume.equals("")){
			    			if (numrep.equals("")){
								// Loto-style games share combiners by subset size: 3, 4, 6, 7 and
								// 10 take 6-number sets, 5 and 8 take 5-number sets, 9 takes 20
								// and 11 takes 15.
								switch (ret) {
									case 1:
										//Quinielas y Pales
										if ((chkQ.isChecked()) || (chkP.isChecked()) || (chkT.isChecked())  ) {
											combinar();
		 								} else {
											sM("Marque el tipo de jugadas que desea obtener, Ya sea Pale o Tripleta");
										}
										break;
									case 2:
										//Pega 3, 4 y 5
		 							    if ((chkP3.isChecked()) || (chkP4.isChecked()) || (chkP5.isChecked())  ) {
											combinarpega();
										} else {
											sM("Marque el tipo de jugadas que desea obtener, Ya sea P3 o P4");
										}
			 							break;
									case 3: //Leidsa
										combinarloto();
										break;
									case 4: //Loto Real
										combinarlotoreal();
		                            	break;
									case 5: //Mega Chances
										combinarmegaChance();
		                            	break;
		                            case 6: //Mega Millon
										combinarloto();
		                            	break;
		                            case 7: //PowerBall
										combinarloto();
		                            	break;
		                            case 8: //Loto Pool
										combinarmegaChance();
		                            	break;
		                            case 9: //Kino
										// btnComb is disabled before the task starts, and the
										// task's onPostExecute enables it again, so a second tap
										// cannot start another run meanwhile.
										btnComb.setText("Espere...");
										btnComb.setEnabled(false);
										new askcombinarKino().execute();
			                            break;
		                            case 10: //Baloto
		                            	combinarloto();
			            				break;
		                            case 11: //Loto Facil
		                            	combinarlotofacil();
			            				break;
	                            }
			    			}else{
			    				// Drops the trailing comma so the message lists "12,34", not
			    				// "12,34,".
			    				String remNumrep="" ;
			    				if (!(numrep.length()>0))
			    					remNumrep = numrep;
			    				else
			    					remNumrep = numrep.substring(0, numrep.length() - 1);
			    				
			    				// Writes back only the first copy of each number. numpre ends with
			    				// a comma, so the new text ends with a space, the same state the
			    				// TextWatcher leaves after a full number.
			    				String cadNew = numpre.replace(",", " ");
			    				
			    				edtNum.setText(cadNew);    				
			    				edtNum.setSelection(edtNum.getText().length());
			    				
			    				String msd = "Lo sentimos no se pueden combinar estos numeros.\n\nHay numeros repetidos("+remNumrep+")\n\n Ya lo eliminamos\nPor favor vefifiquen que estan correcto y trate de nuevo";
			    				showMsgCall(msd  ,chkQ.isChecked() ,chkP.isChecked(), chkT.isChecked());
			    			}
			
			    		}else{
							// nume is shown with its trailing comma, next to the game's allowed
							// range.
							showMsgCall("Lo sentimos no se pueden combinar estos numeros.\n\n" +
									"Al parecer("+nume+") no son numeros validos" +
									" debe ser del " + numMin + " al " + numMax +
									"\n\nPor favor elimine esos numeros y trate de nuevo",chkQ.isChecked() ,chkP.isChecked(), chkT.isChecked());
			    		}
		    			
		    		}else{
		    			String msd = "Lo sentimos no se pueden combinar estos numeros.\n\nDebe introducir los numeros a combinar";
		    			showMsgCall(msd  ,chkQ.isChecked() ,chkP.isChecked(), chkT.isChecked());
		    		}
		    			
		        }
			}
			
		}


	}
	
	/**
	 * Hides the AdMob banner and the bottom Audience Network layout along with the buttons and
	 * main content.
	 */
	public  void showCustomKeyboard() {
		adView.setVisibility(View.GONE);
		lybtnControl.setVisibility(View.GONE);
		lyfaceAdDown.setVisibility(View.GONE);
		lyMainCont.setVisibility(View.GONE);
	}


	/**
	 * Brings back only the bottom banner of the network in use, matching the choice made in
	 * onCreate.
	 */
	public  void hideCustomKeyboard() {
		lybtnControl.setVisibility(View.VISIBLE);
		lyMainCont.setVisibility(View.VISIBLE);
		if (IsgooAds==1)
			adView.setVisibility(View.VISIBLE);
		else
			lyfaceAdDown.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows msd in a dialog whose OK button only closes it; the three flags do not change the
	 * dialog.
	 */
	public  void showMsgCall( String msd, boolean quinielas, boolean pales, boolean tripletas) {
		 new AlertDialog.Builder(this)
	    .setTitle(getString(R.string.app_name))
	    .setIcon(android.R.drawable.ic_dialog_info)
	    .setMessage(msd)
	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface arg0, int arg1) {
            }
        })
	    .show();
	}

	/**
	 * Resets the counters to their bare labels and empties both the input and the results.
	 */
	private void clear() {
		tvc.setText("C:");
		tvn.setText("#:");
		edtNum.setText("");
		tvRes.setText("");
	}

	private void mt(String Str) {
		Toast.makeText(this, Str, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Always opens MenuPrincipal, whatever goClass holds, and finishes this screen.
	 */
	private void nextActivity() {
		Intent intent = new Intent();
		intent.setClass(Combinaciones.this, MenuPrincipal.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Sends N as a String under "i", while this screen reads its own "i" with getInt.
	 */
	private void go( int N) {
		Intent intent = new Intent(this, MenuPrincipal.class);	
		Bundle b = new Bundle();
		b.putString("i", N+"");
		intent.putExtras(b);
		startActivity(intent);
		finish();
		
	}
	
	/**
	 * Allows combining only when the text is longer than 4 characters and, in two-digit games, its
	 * digits, with spaces removed, come to an even count. Example: "12 34" (length 5, 4 digits)
	 * passes, and so does "1 2 3" in the one-digit game.
	 */
	public boolean IsCan(){
		String cad = edtNum.getText().toString();
		if (cad.length()>4){
			
			if (isOneDigit || cad.replace(" ", "").length() % 2 == 0) {
				return true;
			}else
				sM("No se han completado los numeros correctamente, recuerde el formato ##");
			return false;
		}else{
			sM("Para poder ligar digite dos numeros, recuerde el formato ## ");
			return false;
		}
	}
 
	private void loadVideo() {
		mVAds.loadAd(getString(R.string.app_video_ad_id),
				new AdRequest.Builder().build());
	}

	/**
	 * adLoaded is also set by the interstitial's listener, so it tracks whichever ad reported
	 * last.
	 */
	@Override
	public void onRewardedVideoAdLoaded() {
		Log.e("Video", "onRewardedVideoAdLoaded");
		adLoaded = true;
	}

	@Override
	public void onRewardedVideoAdOpened() {
		Log.e("Video", "onRewardedVideoAdOpened");
	}

	@Override
	public void onRewardedVideoStarted() {
		Log.e("Video", "onRewardedVideoStarted");
	}

	/**
	 * Closing the rewarded video stores "lsdat" and leaves for MenuPrincipal, as closing the AdMob
	 * interstitial does, but without touching "accion".
	 */
	@Override
	public void onRewardedVideoAdClosed() {
		Log.e("Video", "onRewardedVideoAdClosed");
		editor.putString("lsdat", modfecha.getFecActIng());
		editor.commit();
		nextActivity();
	}

	@Override
	public void onRewarded(RewardItem item) {
		Log.e("Video", "onRewarded");
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		Log.e("Video", "onRewardedVideoAdLeftApplication");
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		adLoaded = false;
		Log.e("Video", "onRewardedVideoAdFailedToLoad " + errorCode);
	}

	/**
	 * Closing the AdMob interstitial resets the visit counter through OnAdsClose, stores today as
	 * "lsdat" and moves to the menu screen.
	 */
	private InterstitialAd newInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				adLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adLoaded = false;
			}

			@Override
			public void onAdClosed() {
				OnAdsClose();
			}
		});
		return interstitialAd;
	}

	/**
	 * Needs AInterstitialAd already built by newInterstitialAd, which is the order onCreate uses.
	 */
	private void loadInterstitial() {
		AdRequest AReq = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
		AInterstitialAd.loadAd(AReq);
	}


	/**
	 * Same dialog as showMsgCall, taking only the message.
	 */
	private void  sM(String Str) {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.app_name))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(Str)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				})
				.show();
	}

	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void onRewardedVideoCompleted() {

	}

	/**
	 * Shows the progress dialog and hides the keyboard. It does no background work, then dismisses
	 * the dialog and restores btnComb.
	 */
	public class askLimpio extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog = null;
		final DlgHandler handler = new DlgHandler();
		String responseText="";
		String sms="";
		String num[] ;
		String s = "";
		String t = "";
		int cantComb=0;

		@Override
		protected void onPreExecute() {

			dialog = ProgressDialog.show(Combinaciones.this,
					getString(R.string.app_name),
					getString(R.string.combinando), false);

			handler.setDialog(dialog);
			hideKeyboard(Combinaciones.this);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null ) {
				dialog.dismiss();
			}
			btnComb.setText("Combinar");
			btnComb.setEnabled(true);

		}


		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... arg0) {

		}


	}

	/**
	 * Kino combiner: lists every 20-number subset of the input in input order, off the UI thread.
	 * onPreExecute shows the progress dialog, and onPostExecute fills tvRes, tvn and tvc and
	 * enables btnComb again.
	 */
	public class askcombinarKino extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog = null;
		final DlgHandler handler = new DlgHandler();
		String responseText="";
		String sms="";
		String num[] ;
		String s = "";
		String t = "";
		int cantComb=0;

		@Override
		protected void onPreExecute() {

			dialog = ProgressDialog.show(Combinaciones.this,
					getString(R.string.app_name),
					getString(R.string.combinando), false);

			handler.setDialog(dialog);
			hideKeyboard(Combinaciones.this);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null ) {
				dialog.dismiss();
			}
		    // The pieces of t split on "<br>" give the header count. split drops the trailing
		    // empty piece, so for non-empty t the count equals cantComb.
		    s = "<br><br><H3><font color='blue'>Combinaciones (" + t.split("<br>").length + ")</font></H3><font color='red'>" + t+"</font>";

			tvRes.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
			tvn.setText("#: " + num.length );
			tvc.setText("C: " + cantComb);

			btnComb.setText("Combinar");
			btnComb.setEnabled(true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Drops one trailing space before trim and split, so the space the watcher adds does
			// not become an extra token.
			String str=edtNum.getText().toString();
			if (str.endsWith(" "))
				str=str.substring(0, str.length()-1);

			num = str.trim().split(" ");



			// Twenty nested indices, each starting just after the one before, so each subset comes
			// out once with its numbers in input order. With 21 numbers there are 21 lines, each
			// leaving out one number.
			for (int i = 0; i < num.length-19; i++) {
				for (int j = i + 1; j < num.length-18; j++) {
					for (int k = j + 1; k < num.length-17; k++) {
						for (int l = k + 1; l < num.length-16; l++) {
							for (int m = l + 1; m < num.length-15; m++) {
								for (int n = m + 1; n < num.length-14; n++) {
									for (int o = n + 1; o < num.length-13; o++) {
										for (int p = o + 1; p < num.length-12; p++) {
											for (int q = p + 1; q < num.length - 11; q++) {
												for (int w = q + 1; w < num.length - 10; w++) {
													for (int e = w + 1; e < num.length - 9; e++) {
														for (int f = e + 1; f < num.length - 8; f++) {
															for (int h = f + 1; h < num.length - 7; h++) {
																for (int y = h + 1; y < num.length - 6; y++) {
																	for (int u = y + 1; u < num.length - 5; u++) {
																		for (int x = u + 1; x < num.length - 3; x++) {
																			for (int i0 = x + 1; i0 < num.length - 3; i0++) {
																				for (int u0 = i0 + 1; u0 < num.length - 2; u0++) {
																					for (int y0 = u0 + 1; y0 < num.length - 1; y0++) {
																						for (int t0 = y0 + 1; t0 < num.length; t0++) {
																							t += num[i] + "-" +
																									num[j] + "-" +
																									num[k] + "-" +
																									num[l] + "-" +
																									num[m] + "-" +
																									num[n] + "-" +
																									num[o] + "-" +
																									num[p] + "-" +
																									num[q] + "-" +
																									num[w] + "-" +
																									num[e] + "-" +
																									num[f] + "-" +
																									num[h] + "-" +
																									num[y] + "-" +
																									num[u] + "-" +
																									num[x] + "-" +
																									num[i0] + "-" +
																									num[u0] + "-" +
																									num[y0] + "-" +
																									num[t0] +
																									 "<br>";
																							// One increment per line appended, so cantComb
																							// matches the "<br>" count of t.
																							cantComb++;
																						}
																					}
																				}

																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}

								}
							}
						}

					}

				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... arg0) {

		}


	}

	/**
	 * Five-number subset combiner used for Mega Chances and Loto Pool. It has the same dialog,
	 * output and button handling as the Kino task.
	 */
	public class askcombinarmegaChance extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog = null;
		final DlgHandler handler = new DlgHandler();
		String responseText="";
		String str="";
		String sms="";
		String num[] ;
		String s = "";
		String t = "";
		int cantComb=0;

		@Override
		protected void onPreExecute() {

			dialog = ProgressDialog.show(Combinaciones.this,
					getString(R.string.app_name),
					getString(R.string.combinando), false);

			handler.setDialog(dialog);
			hideKeyboard(Combinaciones.this);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null ) {
				dialog.dismiss();
			}
		    s = "<br><br><H3><font color='blue'>Combinaciones (" + t.split("<br>").length + ")</font></H3><font color='red'>" + t+"</font>";
			tvRes.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);

			tvn.setText("#: " + num.length );
			tvc.setText("C: " + cantComb);

			hideKeyboard(Combinaciones.this );
			btnComb.setText("Combinar");
			btnComb.setEnabled(true);
		}


		@Override
		protected Void doInBackground(Void... arg0) {

			// cantComb is reset here, but t keeps whatever it held. A fresh task instance is
			// created for each click, so t starts empty.
			str=edtNum.getText().toString();
			cantComb=0;
			if (str.endsWith(" "))
				str=str.substring(0, str.length()-1);

			num = str.trim().split(" ");



			// Each bound leaves room for the indices nested inside it. With 6 numbers this gives
			// C(6,5) = 6 lines, and with 7 numbers 21.
			for (int i = 0; i < num.length-4; i++) {
				for (int j = i + 1; j < num.length-3; j++) {
					for (int k = j + 1; k < num.length-2; k++) {
						for (int l = k + 1; l < num.length-1; l++) {
							for (int m = l + 1; m < num.length; m++) {
								t += num[i] + " " +
										num[j] + " " +
										num[k] + " " +
										num[l] + " " +
										num[m] +
										"<br>";
								cantComb++;

							}
						}

					}

				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... arg0) {

		}


	}

	/**
	 * Six-number subset combiner shared by Leidsa, Loto Real, Mega Millions, PowerBall and Baloto.
	 * Unlike the Kino task it hides the keyboard only after finishing.
	 */
	public class askcombinarloto extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog = null;
		final DlgHandler handler = new DlgHandler();
		String responseText="";
		String str="";
		String sms="";
		String num[] ;
		String s = "";
		String t = "";
		int cantComb=0;

		@Override
		protected void onPreExecute() {

			dialog = ProgressDialog.show(Combinaciones.this,
					getString(R.string.app_name),
					getString(R.string.combinando), false);

			handler.setDialog(dialog);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null ) {
				dialog.dismiss();
			}
			 s = "<br><br><H3><font color='blue'>Combinaciones (" + t.split("<br>").length + ")</font></H3><font color='red'>" + t+"</font>";

			tvRes.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
			tvn.setText("#: " + num.length );
			tvc.setText("C: " + cantComb);
			hideKeyboard(Combinaciones.this );

			btnComb.setText("Combinar");
			btnComb.setEnabled(true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			str=edtNum.getText().toString();
			if (str.endsWith(" "))
			str=str.substring(0, str.length()-1);
			// Logs the cleaned input, and each outer index below, at error level under the tag
			// "PREVIEW1".
			Log.e("PREVIEW1 ", "CAD:  " + str);
			num = str.trim().split(" ");

			// Every loop runs to num.length; later loops simply run empty when too few numbers are
			// left. With 7 numbers this gives 7 lines, and with 8 numbers 28.
			for (int i = 0; i < num.length; i++) {
				Log.e("PREVIEW1", "NUMEROS{"+i+"}:  " + num[i]);
				for (int j = i + 1; j < num.length; j++) {
					for (int k = j + 1; k < num.length; k++) {
						for (int l = k + 1; l < num.length; l++) {
							for (int m = l + 1; m < num.length; m++) {
									for (int n = m + 1; n < num.length; n++) {
										t += num[i] + " "  +
												num[j] + " "  +
												num[k] + " "  +
												num[l] + " "  +
												num[m] + " "  +
												num[n] +
												"<br>";
										cantComb++;
									}
								}
							}
						}
					}
				}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... arg0) {
		}
	}

	public boolean startOpenWebPage(final String url) {
		String uri = url;
		if (!uri.startsWith("http://") && !uri.startsWith("https://")){
			uri = "http://" + uri;
		}
		final Uri uriweb = Uri.parse(uri);
		final Intent intent = new Intent(Intent.ACTION_VIEW, uriweb);
		boolean resolves = false;
		try {
			startActivity(intent);
			resolves = true;
		} catch (Exception e) {
			if (uri.startsWith("http://"))
				startOpenWebPage(uri.replace("http://","https://"));
		}
		return resolves;
	}
	
	/**
	 * Inclusive range check. For ret 3 (1 to 38), "0" fails and "38" passes. Unparseable text
	 * returns false.
	 */
	public boolean isran(String cad) {
	    try { 
	    	if ((Integer.parseInt(cad)>=numMin) && (Integer.parseInt(cad)<=numMax)){
	    		return true;
	    	}else{
	    		return false;
	    	}
	    } catch(NumberFormatException e) { 
	        return false; 
	    } 
	}
	/**
	 * Integer.parseInt accepts a leading sign, so "-5" counts as numeric here and is then rejected
	 * by isran. Values beyond int range, such as "99999999999", are not numeric.
	 */
	public boolean isNumeric(String cad) {
	    try { 
	        Integer.parseInt(cad); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    } 
	    // only got here if we didn't return false
	    return true;
	}
	/**
	 * Activation request. The background step fetches a response for this device's id, and
	 * onPostExecute acts on it on the UI thread.
	 */
	public class askActivacion extends AsyncTask<Void, Void, Void> {
	    ProgressDialog dialog = null;
	    final DlgHandler handler = new DlgHandler();
	    ServerResponses clsResp;     
		   String responseText="";
		    
	    @Override
	    protected void onPreExecute() {
	    	String ser = "Activacion" ;
			dialog = ProgressDialog.show(Combinaciones.this, Html.fromHtml("<font color='#ffffff'>" +ser + "</font>"),
	                Html.fromHtml("<font color='#fffa65'>Por Favor Espere</font>"), false);
	         dialog.getWindow().setBackgroundDrawableResource(R.color.col_app_back);
	         handler.setDialog(dialog);
	    }
	 
	    @Override
	    protected void onPostExecute(Void result) {
	        if (dialog != null ) {
	            dialog.dismiss();
	        }
	        // An empty response offers a retry dialog that starts a new task on "SI".
	        if (!(responseText.equals("")) ){
				clsResp = new ServerResponses(responseText, Combinaciones.this);
	            // "OK" stores actapp=1 and ads=0 in the "perfil" preferences.
	            if (clsResp.getResp().equals("OK")) {
	                SharedPreferences.Editor editor = settings.edit();
	                editor.putInt("actapp", 1); 
	                editor.putInt("ads", 0); 
	                editor.commit();
	                datosEqp.showMsg("La aplicacion se ha activado exitosamente");
	            }else{
	            	if (clsResp.getMsg().equals("NA")) {
	            		String msg= "Saludos que tal?, *Me interesa la Aplicacion de las Combinaciones de los numeros de la Loterias*, mi ID es: "+datosEqp.getIdEqp()+" como la puedo obtener?";
						// Only spaces are percent-encoded before the text is placed in the link;
						// other characters are sent as they are.
						msg = msg.replace(" ", "%20");

						String url = "https://api.whatsapp.com/send?phone=15550000000&text="+ msg;
						startOpenWebPage(url);
	            	}else
	            	datosEqp.showMsg(clsResp.getResp(),clsResp.getMsg(),android.R.drawable.ic_dialog_info);
	            }
	        }else{
	            
	             AlertDialog.Builder builder = new AlertDialog.Builder(Combinaciones.this);
	             builder.setTitle("Info").setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert)
	                   .setMessage("No hubo respuesta del servidor, Desea intentar nuevamente?")
	                   .setNegativeButton("NO", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                          dialog.cancel();
	                                       }
	                   }).setPositiveButton("SI", new DialogInterface.OnClickListener() {
	                         public void onClick(DialogInterface dialog, int id) {
	                                dialog.cancel();
	                                new askActivacion().execute(); }});
	             builder.show();
	        }
	    }
	 
	    @Override
	    protected Void doInBackground(Void... arg0) {
                String urlstr ="" ;
		        // Builds the request from datosEqp's base URL and device id, passes it through
		        // modfecha.getStrUrl, and sends it with Transporte.
		        urlstr = datosEqp.getUrl()+ "/getactappcombnum.php?d=" +datosEqp.getIdEqp();
		        responseText=new Transporte().enviar(modfecha.getStrUrl(urlstr));
	    	return null;
	    }
	 
	    @Override
	    protected void onProgressUpdate(Void... values) {
	         
	    }
	}

	/**
	 * Pega combiner, run on the UI thread: it joins single digits into 3-, 4- and 5-digit plays
	 * without separators. For "1 2 3 4" it gives Pega 3 123, 124, 134, 234 and Pega 4 1234, so the
	 * total is 5 when both boxes are checked.
	 */
	private void combinarpega() {
        if (IsCan()){
		    String cad = edtNum.getText().toString();
            boolean pega3=chkP3.isChecked();
            boolean pega4=chkP4.isChecked();
            boolean pega5=chkP5.isChecked();
		    if ((cad.endsWith(" "))) {
			cad= cad.substring(0, cad.length()-1);
		    }
            // IsCan has already required more than 4 characters, so there are at least three
            // tokens, for example "1 2 3".
            String[] num = cad.trim().split(" ");

            String p3s = "", p4s = "", p5s = "";
            int CantTotal=0,cont3=0,cont4=0,cont5=0;

            // i, j and k form each 3-digit play. l and m extend the same prefix to 4 and 5 digits,
            // so each longer play is still built from increasing positions.
            for (int i = 0; i < num.length-2; i++) {
                for (int j = i + 1; j < num.length-1; j++) {
                    for (int k = j + 1; k < num.length; k++) {
                        if (pega3){
                            if ((j<num.length-1) && (pega3)) {
                                cont3++;
                                // A line break follows every 8th Pega 3, every 6th Pega 4 and
                                // every 5th Pega 5 play; all others are followed by "-".
                                if ((cont3%8==0))
                                    p3s+= num[i] + num[j] + num[k]+"<br>";
                                else
                                    p3s+= num[i] + num[j] + num[k]+"-";

                                CantTotal+=1;
                            }
                        }
                        for (int l = k + 1; l < num.length; l++) {
                            if ((k<num.length-1) && (pega4)) {
                                cont4++;
                                if ((cont4%6==0))
                                    p4s+= num[i] + num[j] + num[k] + num[l]+"<br>";
                                else
                                    p4s+= num[i] + num[j] + num[k] + num[l]+"-";
                                CantTotal+=1;

                            }

                            for (int m = l + 1; m < num.length; m++) {
                                if ((l<num.length-1) && (pega5)){
                                    cont5++;
                                    if ((cont5%5==0))
                                        p5s+= num[i] + num[j] + num[k] + num[l] + num[m]+"<br>";
                                    else
                                        p5s+= num[i] + num[j] + num[k] + num[l] + num[m]+"-";
                                    CantTotal+=1;
                                }

                            }
                        }
                    }
                }
            }


            // Each header count is the number of plays of that type.
            String mostrar="";
            if (pega3){
                mostrar +=   "<font color='blue'>Pega 3 ("+cont3+"#)</font><br><font color='red'>" + p3s+"</font>";
            }
            if (pega4){
                mostrar +=    "<br><br><font color='blue'>Pega 4 ("+cont4+"#)</font><br><font color='red'>" + p4s+"</font>";
            }
            if (pega5){
                mostrar +=    "<br><br><font color='blue'>Pega 5 ("+cont5+"#)</font><br><font color='red'>" + p5s+"</font>";
            }



            tvRes.setText(Html.fromHtml(mostrar), TextView.BufferType.SPANNABLE);

            tvn.setText("#: " + num.length );
            tvc.setText("C: " + CantTotal);
            hideKeyboard(this );

        }

    }



    /**
     * Quiniela, palé and tripleta combiner, run on the UI thread. It lists each number, each pair
     * joined and each triple joined. For "01 02 03" it gives 3 quinielas, the palés 0102, 0103,
     * 0203 and the tripleta 010203, so C = 7.
     */
    private void combinar() {

        if (IsCan()){

            String cad = edtNum.getText().toString();
            boolean quinielas = chkQ.isChecked();
            boolean pales = chkP.isChecked();
            boolean tripletas = chkT.isChecked();

            if ((cad.endsWith(" "))) {
                cad= cad.substring(0, cad.length()-1);
            }

            String p="",quin="",tr="";
            int C=0,contQ=0,contP=0,contT=0;
			String[] num = cad.trim().split(" ");


            // i is the quiniela; j, starting after i, makes the palé; k, starting after j, makes
            // the tripleta. Every pair and triple therefore keeps input order and appears once.
            for (int i = 0; i < num.length ; i++) {
                if (quinielas){
                    C++;
                    contQ+=1;
                    // A line break follows every 11th quiniela, every 6th palé and every 4th
                    // tripleta. The rest are followed by &nbsp;.
                    if ((contQ%11==0))
                        quin+= num[i]+"<br>";
                    else
                        quin+= num[i]+"&nbsp;";
                }
                for (int j = i + 1; j < num.length; j++) {
                    if ((pales) && ((i<num.length-1))){
                        C++;
                        contP++;
                        if ((contP%6==0)){
                            p+=num[i]+num[j]+"<br>";
                        }else{
                            p+=num[i]+num[j]+"&nbsp;";
                        }
                    }
                    for (int k = j + 1; k < num.length; k++) {
                        if ((tripletas) && ((j<num.length-1))) {
                            C++;
                            contT++;
                            if ((contT%4==0)){
                                tr +=""+num[i]+num[j]+num[k]+"<br>";
                            }else{
                                tr +=""+num[i]+num[j]+num[k]+"&nbsp;";
                            }
                        }
                    }
                }
            }
            // Each header count is the number of plays of that type. The overall total shown is C.
            String mostrar="";
            if (quinielas){
                mostrar +=   "<font color='blue'>Quinielas ("+contQ+"#)</font><br><font color='black'>" + quin+"</font>";
            }
            if (pales){
                mostrar +=    "<br><br><font color='blue'>Palés ("+contP+")</font><br><font color='black'>" + p+"</font>";
            }
            if (tripletas){
                mostrar +=    "<br><br><font color='blue'>Tripletas ("+contT+")</font><br><font color='black'>" + tr+"</font>";
            }

            // The whole block is centred; the counts in the headers are per play type.
            mostrar="<center>"+mostrar+"</center>";


            tvRes.setText(Html.fromHtml(mostrar), TextView.BufferType.SPANNABLE);

            tvn.setText("#: " + num.length );
            tvc.setText("C: " + C);
            hideKeyboard(this );
        }

    }



	/**
	 * imm.hideSoftInputFromWindow needs a view. When nothing has focus, a new unattached View
	 * stands in.
	 */
	void hideKeyboard(Activity activity) {
	    // Check if no view has focus:
	    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    View view = activity.getCurrentFocus();
	    if (view == null) {
	        view = new View(activity);
	    }
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Returns true at once when "actapp" is 1. Otherwise it shows a yes/no dialog and returns
	 * false before the user answers; "SI" starts askActivacion.
	 */
	private boolean isActiva(){
		if (settings.getInt("actapp",0)==1){
			settings.getInt("ads", 1);
				  return true;
		}else{
			final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			
			builder.setMessage("La Aplicacion no esta activa desea activarla ahora ?");
			builder.setPositiveButton("SI",  new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which){
		    	 new askActivacion().execute();
		       dialog.dismiss();
		    }
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
			{
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	dialog.dismiss();

			    } 
			});
			
			builder.create().show();
			return false;
		}
	}
	/**
	 * Runs the 5-number subset task; Loto Pool also uses this.
	 */
	private void combinarmegaChance() {
		new askcombinarmegaChance().execute();

	}

	/**
	 * Loto Real uses the same 6-number subset task as Leidsa.
	 */
	private void combinarlotoreal() {
		combinarloto();
	}

	/**
	 * Loto Facil combiner: every 15-number subset, built with a StringBuilder on the UI thread. 16
	 * numbers give 16 lines. At the 90-character cap, 30 two-digit numbers would give C(30,15) =
	 * 155117520 lines.
	 */
	private  void combinarlotofacil()  {
		String cadenaIngresada = edtNum.getText().toString();
		String  s = "";
		StringBuilder t = new StringBuilder();
		String[] nums ;

		if (cadenaIngresada.endsWith(" "))
			cadenaIngresada =cadenaIngresada.substring(0, cadenaIngresada.length()-1);

		nums = cadenaIngresada.trim().split(" ");
		int cant =0;

		// Fifteen nested indices, each starting after the previous one, so each subset appears
		// once in input order.
		for(int p1 = 0; p1<nums.length;p1++) {
			for (int p2 = p1+1; p2 < nums.length; p2++) {
				for (int p3 = p2+1; p3 < nums.length; p3++) {
					for (int p4 = p3+1; p4 < nums.length; p4++) {
						for (int p5 = p4+1; p5 < nums.length; p5++) {
							for (int p6 = p5+1; p6 < nums.length; p6++) {
								for (int p7 = p6+1; p7 < nums.length; p7++) {
									for (int p8 = p7+1; p8 < nums.length; p8++) {
										for (int p9 = p8+1; p9 < nums.length; p9++) {
											for (int p10 = p9+1; p10 < nums.length; p10++) {
												for (int p11 = p10+1; p11 < nums.length; p11++) {
													for (int p12 = p11+1; p12 < nums.length; p12++) {
														for (int p13 = p12+1; p13 < nums.length; p13++) {
															for (int p14 = p13+1; p14 < nums.length; p14++) {
																for (int p15 = p14+1; p15 < nums.length; p15++) {
																	t.append(nums[p1]+"-"+
																			nums[p2]+"-"+
																			nums[p3]+"-"+
																			nums[p4]+"-"+
																			nums[p5]+"-"+
																			nums[p6]+"-"+
																			nums[p7]+"-"+
																			nums[p8]+"-"+
																			nums[p9]+"-"+
																			nums[p10]+"-"+
																			nums[p11]+"-"+
																			nums[p12]+"-"+
																			nums[p13]+"-"+
																			nums[p14]+"-"+
																			nums[p15]+
                                                                            "<br>");
																	cant++;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}

					}
				}
			}
		}

		// The header count comes from splitting on "<br>"; for non-empty output it equals cant.
		s = "<br><br><H3><font color='blue'>Combinaciones (" + t.toString().split("<br>").length + ")</font></H3><font color='red'>" + t+"</font>";

		tvRes.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
		tvn.setText("#: " + nums.length );
		tvc.setText("C: " + cant);

		hideKeyboard(this );

	}
    /**
     * Disables btnComb and starts the 6-number task, whose onPostExecute enables the button again.
     */
    private void combinarloto() {
			btnComb.setText("Espere...");
			btnComb.setEnabled(false);
			new askcombinarloto().execute();
    }

	/**
	 * Keeps nombreActivity in goClass, clears adLoaded and stores "lsdat" before leaving.
	 * nextActivity opens MenuPrincipal, whatever class was passed.
	 */
	private void ProximaActivity(Class nombreActivity) {
		goClass = nombreActivity;
         adLoaded = false;

         editor.putString("lsdat", modfecha.getFecActIng());
         editor.commit();
        nextActivity();
	}

	private void combinarKino() {
	}

 	
}
