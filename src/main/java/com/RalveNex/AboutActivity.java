package com.RalveNex;

import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Calendar;
import java.util.Locale;

public class AboutActivity extends FragmentActivity implements View.OnClickListener {

	public static final int START_UNLOCKED_SKINS = 5;
	public static final int START_UNLOCKED_HANDS = 5;
	public static final int START_UNLOCKED_DIGITS = 5;
	public static final int TOTAL_NUM_OF_SKINS = 10;
	public static final int TOTAL_NUM_OF_HANDS = 10;
	public static final int TOTAL_NUM_OF_DIGITS = 10;

	public boolean prviPut;
	SharedPreferences prefs;
	public static String SHARED_PREFS_NAME = "ClockyPrefs";
	InterstitialAd interstitial;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_fragments);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		// The banner ad is requested only when Google Play services report SUCCESS. The
		// interstitial below is loaded regardless.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (status == ConnectionResult.SUCCESS) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(this.getString(R.string.adMobInterstitialNum));
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		// Closing the interstitial finishes the activity, which completes the exit that
		// displayInterstitial() started.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() 
			{
				finish();
			}
		});			

		// sharedPreferences objekat
		prefs = this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// The "PrviPut" flag is true only on the first launch. On that launch the alarm service is
		// started once and currTab is set to 1, so the pager opens on the skins page. The flag is
		// then stored as false, so later launches skip this block.
		prviPut = prefs.getBoolean("PrviPut", true);
		if (prviPut) {
			AlarmService alarm = new AlarmService(this);
			alarm.startAlarm();
			prviPut = false;
			// currTab: 0 -> alarm, 1 -> skins, 2 ->
			// hands...
			Editor editor = prefs.edit();
			editor.putBoolean("PrviPut", false);
			editor.putInt("currTab", 1);
			editor.commit();
			editor.apply();
		}

		// Prikazi dijalog ako widget jos nije dodat na ekran
		ComponentName thisWidget = new ComponentName(this, ClockyWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		int[] ids = manager.getAppWidgetIds(thisWidget);
			// When no ClockyWidgetProvider widget has been placed yet, a dialog asks the user to
			// add one. It cannot be cancelled, so the only way out is the positive button, which
			// leaves through displayInterstitial().
			if (ids.length < 1) {
				new AlertDialog.Builder(this)
				.setTitle(getString(R.string.alert_title_notice))
				.setMessage(getString(R.string.alert_message_add_widget))
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						displayInterstitial();	
					}
				}).setCancelable(false).setIcon(R.drawable.ic_launcher).show();

			}


		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// TabStrip
		PagerTabStrip pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_title_strip);

		// Promena boje od indikatora aktivnog taba
		int tabIndicatorColor = getResources().getColor(R.color.tab_indicator_color);
		pagerTabStrip.setTabIndicatorColor(tabIndicatorColor);

		// Changing font size of the tabs
		pagerTabStrip.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8f);

		// Changing transparency of the nonactive tabs
		pagerTabStrip.setNonPrimaryAlpha(.5f);

		// Set current item to the value that we stored
		int currTab = prefs.getInt("currTab", 0); // second parameter is the default value								
		// currTab is read once and then reset to 0. A stored tab value therefore applies to a
		// single launch only, and later launches open on the alarm page (0) unless something
		// writes currTab again.
		mViewPager.setCurrentItem(currTab);
		Editor editor = prefs.edit();
		editor.putInt("currTab", 0);
		editor.commit();
		editor.apply();

		findViewById(R.id.setAllBtn).setOnClickListener(this);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The screen size is stored in static fields because the static fragment classes read it
		// when sizing their arrows and tab content.
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;		
	}

	/** Call this to display an interstitial ad. */
	public void displayInterstitial() {
		// Every exit path ends the activity. If the ad is not loaded, the activity finishes at
		// once. If it is shown, the onAdClosed listener registered in onCreate calls finish().
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		else {	
			finish();
		}
	}	

	@Override
	protected void onResume() 
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);		
		// The selections are 1-based and default to 1. Every lookup uses cur…-1 as the array
		// index, so a value of 0 or one above the list length would index outside the arrays.
		ClockyWidgetProvider.curSkin = sharedPref.getInt("currentSkin", 1);
		ClockyWidgetProvider.curHands = sharedPref.getInt("currentHands", 1);
		ClockyWidgetProvider.curDigits = sharedPref.getInt("currentDigits", 1);

		// super.onResume() runs after the selections are refreshed: the list pages resume with it
		// and mark the current choice in their own onResume.
		super.onResume();
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.setAllBtn:
			// Display the ad.
			displayInterstitial();		
			break;
		}		
	}

	@Override
	public void onBackPressed() 
	{
		// Back is routed through the interstitial instead of the default behaviour, so leaving
		// always passes the ad-or-finish logic.
		displayInterstitial();		
	}

	/** Pager adapter that supplies the alarm, skins, hands and digits pages. */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given
			// page.
			Fragment fragment = null;

			Bundle args = new Bundle();
			if (position == 0) {
				fragment = new AlarmSectionFragment();
				// Section numbers are 1-based, the page position plus one. For example, position 2
				// is stored as 3.
				args.putInt(AlarmSectionFragment.ARG_SECTION_NUMBER, position + 1);
				fragment.setArguments(args);

			} else if (position == 1) {				
				fragment = new SkinListSectionFragment();
				args.putInt(SkinListSectionFragment.ARG_SECTION_NUMBER, position + 1);
				fragment.setArguments(args);
			} else if (position == 2) {
				fragment = new HandsListSectionFragment();
				args.putInt(HandsListSectionFragment.ARG_SECTION_NUMBER, position + 1);
				fragment.setArguments(args);		
			} else if (position == 3) {
				fragment = new DigitsListSectionFragment();
				args.putInt(DigitsListSectionFragment.ARG_SECTION_NUMBER, position + 1);
				fragment.setArguments(args);		
			}

			return fragment;
		}

		@Override
		public int getCount() {
			// Show 4 total pages.
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			// Titles exist only for positions 0 to 3, matching getCount(). Any other position
			// returns null.
			String s = null;
			switch (position) {
			case 0:
				s = getString(R.string.title_section1).toUpperCase(l);
				break;
			case 1:
				s = getString(R.string.title_section2).toUpperCase(l);
				break;
			case 2:
				s = getString(R.string.title_section3).toUpperCase(l);
				break;
			case 3:
				s = getString(R.string.title_section4).toUpperCase(l);
				break;
			default: break;
			}
			return s;
		}
	}

	/**
	 * Fragment for setting an alarm through the system alarm clock.
	 */
	public static class AlarmSectionFragment extends Fragment implements View.OnClickListener {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";
		TimePicker tp;
		EditText editText;
		String alarmMsg;

		public AlarmSectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_alarm, container, false);

			View strelicaDesna = rootView.findViewById(R.id.alarmRightBtn);
			strelicaDesna.measure(0, 0);       
			// Desna strelica zauzima sestinu sirine ekrana, uz desnu ivicu
			int width = screenWidth/6;

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, screenHeight);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);  
			strelicaDesna.setLayoutParams(layoutParams);

			editText = (EditText) rootView.findViewById(R.id.alarmEditText);

			tp = (TimePicker) rootView.findViewById(R.id.alarmTimePicker);
			// The picker is set to 24-hour mode and starts at the current hour. Its minute is left
			// unchanged.
			tp.setIs24HourView(true);

			final Calendar c = Calendar.getInstance(); 
			tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
			rootView.findViewById(R.id.alarmBtn).setOnClickListener(this);

			rootView.findViewById(R.id.alarmRightBtn).setOnClickListener(this);

			return rootView;
		}

		@Override
		public void onClick(View v) {    		
			switch (v.getId()) {
			case R.id.alarmBtn:
				SetAlarm(tp.getCurrentHour(),tp.getCurrentMinute());					
				ClockyWidgetProvider.updateMyWidgets(getActivity());
				break;
			case R.id.alarmRightBtn:
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
				// Page indices are 0 alarm, 1 skins, 2 hands, 3 digits, so this moves to the skins
				// page.
				mViewPager.setCurrentItem(1, true);
				break;
			}
		}

		private void SetAlarm(int hr, int min)
		{
			try {
				Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
				// The alarm message is what the text field holds when the alarm is set.
				alarmMsg = editText.getText().toString();

				i.putExtra(AlarmClock.EXTRA_MESSAGE, alarmMsg);
				i.putExtra(AlarmClock.EXTRA_HOUR, hr);
				i.putExtra(AlarmClock.EXTRA_MINUTES, min);
				// With skip UI set to false, the system alarm app shows its own screen so the user
				// can confirm the alarm.
				i.putExtra(AlarmClock.EXTRA_SKIP_UI, false);
				startActivity(i);
			} catch (Exception e) {
				Toast.makeText(getActivity(), getString(R.string.set_alarm_error_string), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Fragment listing the clock skins; locked skins are shown with a lock image.
	 */
	public static class SkinListSectionFragment extends Fragment implements View.OnClickListener {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		public static AnalogClock currClock;
		SharedPreferences prefs;
		int numOfUnlockedSkins;
		View rootView;

		public SkinListSectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			rootView = inflater.inflate(
					R.layout.fragment_skin_list, container, false);				

			View tabView = rootView.findViewById(R.id.tab2);
			View strelicaLeva = rootView.findViewById(R.id.skinLeftBtn);
			strelicaLeva.measure(0, 0);    
			// Na sirim ekranima sadrzaj taba zauzima 3/5 sirine, centriran
			if (screenWidth > 615) {    
				int width = 3 * screenWidth/5;

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, screenHeight);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);  
				tabView.setLayoutParams(layoutParams);
			}

			prefs = getActivity().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

			// The count defaults to START_UNLOCKED_SKINS. It is capped at the list length so the
			// loops below never go past the array.
			numOfUnlockedSkins = prefs.getInt("numOfUnlockedSkins", START_UNLOCKED_SKINS);
			if (numOfUnlockedSkins > SkinsListClass.skinsList.length) {
				numOfUnlockedSkins = SkinsListClass.skinsList.length;
			}

			// Items from index numOfUnlockedSkins onward are swapped for the lock view at the same
			// child index, which keeps the grid order. Only unlocked items get a click listener.
			for (int i = 0; i < SkinsListClass.skinsList.length; i++) {
				if (i < numOfUnlockedSkins) {  
					rootView.findViewById(SkinsListClass.skinsList[i]).setOnClickListener(this);
				} else {
					// Getting parent of current selected skin
					// Getting its position in parent ViewGroup
					// Removing the View from Parent
					// Adding lock image in current screen position
					View view = rootView.findViewById(SkinsListClass.skinsList[i]);
					ViewGroup parent = (ViewGroup) view.getParent();
					int index = parent.indexOfChild(view);
					parent.removeView(view);
					view = inflater.inflate(R.layout.layout_katanac_view, parent, false);
					parent.addView(view, index);
				}
			}

			rootView.findViewById(R.id.skinLeftBtn).setOnClickListener(this);
			rootView.findViewById(R.id.skinRightBtn).setOnClickListener(this);

			return rootView;
		}

		@Override
		public void onClick(View v) {             

			if (v.getId() == R.id.skinLeftBtn) { 
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
				mViewPager.setCurrentItem(0, true);
			} else if (v.getId() == R.id.skinRightBtn) { 
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
				mViewPager.setCurrentItem(2, true);
			} else {   
				// Only unlocked indices are compared against the clicked id, so a click can select
				// only an unlocked skin.
				for (int i = 0; i < numOfUnlockedSkins; i++) {   
					if (SkinsListClass.skinsList[i] == v.getId()) {  
						// Setting new value for global variable - current skin
						ClockyWidgetProvider.curSkin = i+1;
						// The dial image is the chosen skin with the current digits drawn over it.
						// On SDK versions below 14, the result is scaled down with a size argument
						// of 200.
						Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), 
								SkinsListClass.skinsDrawablesList[i]); 
						Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), 
								SkinsListClass.digitsDrawablesList[ClockyWidgetProvider.curDigits-1]);

								mergedDialBitmap = AlarmReceiver.overlay(bmp1, bmp2);

								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
									mergedDialBitmap = AlarmReceiver.scaleDownBitmap(mergedDialBitmap, 200, getActivity().getApplicationContext());
								}
					}
				} 

				// The widgets are updated and the highlight is redrawn after every click that is
				// not an arrow, even if no item matched.
				ClockyWidgetProvider.updateMyWidgets(getActivity());

				UpdateSelectedSkinList();
			}
		}

		@Override
		public void onResume() {
			super.onResume();
			// The page marks the current choice whenever it shows, after the activity's
			// onResume has reloaded the choices.
			UpdateSelectedSkinList();
		}

		/**
		 * The loop clears only unlocked items, because locked ones were removed from the view
		 * tree. The current skin is then marked, so curSkin must point at an unlocked item.
		 */
		public void UpdateSelectedSkinList() {
			for (int i = 0; i < numOfUnlockedSkins; i++) {   
				rootView.findViewById(SkinsListClass.skinsList[i]).setBackgroundResource(R.color.transparent_color);
			}
			rootView.findViewById(SkinsListClass.skinsList[ClockyWidgetProvider.curSkin-1]).setBackgroundResource(R.color.selected_skin_color);
		}

	}

	/**
	 * Fragment listing the clock hands; locked hands are shown with a lock image.
	 */
	public static class HandsListSectionFragment extends Fragment implements View.OnClickListener {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		SharedPreferences prefs;
		int numOfUnlockedHands;
		View rootView;

		public HandsListSectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			rootView = inflater.inflate(
					R.layout.fragment_hands_list, container, false);


			View tabView = rootView.findViewById(R.id.tab3);
			View strelicaLeva = rootView.findViewById(R.id.handsLeftBtn);
			strelicaLeva.measure(0, 0);       
			// Na sirim ekranima sadrzaj taba zauzima 3/5 sirine, centriran
			if (screenWidth > 615) {    
				int width = 3 * screenWidth/5;

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, screenHeight);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);  
				tabView.setLayoutParams(layoutParams);
			}

			prefs = getActivity().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			// This is capped at the list length for the same reason as the skins count.
			numOfUnlockedHands = prefs.getInt("numOfUnlockedHands", START_UNLOCKED_HANDS);
			if (numOfUnlockedHands > SkinsListClass.handsList.length) {
				numOfUnlockedHands = SkinsListClass.handsList.length;
			}

			// Locked hands are replaced by the lock view in place, as with the skins.
			for (int i = 0; i < SkinsListClass.handsList.length; i++) {    
				if (i<numOfUnlockedHands) {
					rootView.findViewById(SkinsListClass.handsList[i]).setOnClickListener(this);
				}
				else {
					// Getting parent of current selected skin
					// Getting its position in parent ViewGroup
					// Remoing the View from Parent
					// Adding lock image in current screen position
					View view = rootView.findViewById(SkinsListClass.handsList[i]);
					ViewGroup parent = (ViewGroup) view.getParent();
					int index = parent.indexOfChild(view);
					parent.removeView(view);
					view = inflater.inflate(R.layout.layout_katanac_view, parent, false);
					parent.addView(view, index);
				}
			}

			rootView.findViewById(R.id.handsLeftBtn).setOnClickListener(this);
			rootView.findViewById(R.id.handsRightBtn).setOnClickListener(this);

			return rootView;
		}

		@Override
		public void onClick(View v) {             

			if (v.getId() == R.id.handsLeftBtn) { 
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
				mViewPager.setCurrentItem(1, true);
			} else if (v.getId() == R.id.handsRightBtn) { 
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
				mViewPager.setCurrentItem(3, true);
			} else {   
				// Only the hands selection changes here, so the merged dial bitmap is not rebuilt.
				for (int i = 0; i < numOfUnlockedHands; i++) {   
					if (SkinsListClass.handsList[i] == v.getId()) {  
						// Setting new value for global variable - current hands
						ClockyWidgetProvider.curHands = i+1;
					}
				} 
				ClockyWidgetProvider.updateMyWidgets(getActivity());
				UpdateSelectedHandsList();
			} 
		}

		@Override
		public void onResume() {
			super.onResume();
			// The page marks the current choice whenever it shows, after the activity's
			// onResume has reloaded the choices.
			UpdateSelectedHandsList();
		}

		/**
		 * The current hands item must be unlocked, because locked items are no longer in the tree.
		 */
		public void UpdateSelectedHandsList() {
			for (int i = 0; i < numOfUnlockedHands; i++) {   
				rootView.findViewById(SkinsListClass.handsList[i]).setBackgroundResource(R.color.transparent_color);
			}
			rootView.findViewById(SkinsListClass.handsList[ClockyWidgetProvider.curHands-1]).setBackgroundResource(R.color.selected_skin_color);
		}
	}


	/**
	 * Fragment listing the dial digits; locked digits are shown with a lock image.
	 */
	public static class DigitsListSectionFragment extends Fragment implements View.OnClickListener {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		public static AnalogClock currClock;
		SharedPreferences prefs;
		int numOfUnlockedDigits;
		View rootView;

		public DigitsListSectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			rootView = inflater.inflate(
					R.layout.fragment_digits_list, container, false);



			View tabView = rootView.findViewById(R.id.tab4);
			View strelicaLeva = rootView.findViewById(R.id.digitsLeftBtn);
			strelicaLeva.measure(0, 0);       
			// Na sirim ekranima sadrzaj taba zauzima 3/5 sirine, centriran
			if (screenWidth > 615) {    
				int width = 3 * screenWidth/5;

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, screenHeight);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);  
				tabView.setLayoutParams(layoutParams);
			}

			prefs = getActivity().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

			// This is capped at the list length for the same reason as the skins count.
			numOfUnlockedDigits = prefs.getInt("numOfUnlockedDigits", START_UNLOCKED_DIGITS);
			if (numOfUnlockedDigits > SkinsListClass.digitsList.length) {
				numOfUnlockedDigits = SkinsListClass.digitsList.length;
			}

			for (int i = 0; i < SkinsListClass.digitsList.length; i++) {
				if (i<numOfUnlockedDigits) {
					rootView.findViewById(SkinsListClass.digitsList[i]).setOnClickListener(this);
				}
				else {
					// Getting parent of current selected skin
					// Getting its position in parent ViewGroup
					// Remoing the View from Parent
					// Adding lock image in current screen position
					View view = rootView.findViewById(SkinsListClass.digitsList[i]);
					ViewGroup parent = (ViewGroup) view.getParent();
					int index = parent.indexOfChild(view);
					parent.removeView(view);
					view = inflater.inflate(R.layout.layout_katanac_view, parent, false);
					parent.addView(view, index);
				}
			}

			// The digits page is the last page, so only a left arrow gets a listener.
			rootView.findViewById(R.id.digitsLeftBtn).setOnClickListener(this);

			return rootView;
		}

		@Override
		public void onClick(View v) {             

			if (v.getId() == R.id.digitsLeftBtn) { 
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
				mViewPager.setCurrentItem(2, true);
			} else {   
				for (int i = 0; i < numOfUnlockedDigits; i++) {   
					// The dial is rebuilt from the current skin and the newly chosen digits, which
					// is the reverse pairing of the skin page.
					if (SkinsListClass.digitsList[i] == v.getId()) {  
						// Setting new value for global variable - current digits
						ClockyWidgetProvider.curDigits = i+1;
						// Get the location of image on resources
						Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), 
								SkinsListClass.skinsDrawablesList[ClockyWidgetProvider.curSkin-1]); 
						Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), 
								SkinsListClass.digitsDrawablesList[i]);

										mergedDialBitmap = AlarmReceiver.overlay(bmp1, bmp2);

										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
											mergedDialBitmap = AlarmReceiver.scaleDownBitmap(mergedDialBitmap, 200, getActivity().getApplicationContext());
										}
					}
				} 

				ClockyWidgetProvider.updateMyWidgets(getActivity());
				UpdateSelectedDigitsList();			
			} 
		}

		@Override
		public void onResume() {
			super.onResume();
			// The page marks the current choice whenever it shows, after the activity's
			// onResume has reloaded the choices.
			UpdateSelectedDigitsList();
		}

		/**
		 * This clears the unlocked digits and then marks curDigits, which must refer to an
		 * unlocked item.
		 */
		public void UpdateSelectedDigitsList() {
			for (int i = 0; i < numOfUnlockedDigits; i++) {   
				rootView.findViewById(SkinsListClass.digitsList[i]).setBackgroundResource(R.color.transparent_color);
			}
			rootView.findViewById(SkinsListClass.digitsList[ClockyWidgetProvider.curDigits-1]).setBackgroundResource(R.color.selected_skin_color);
		}
	}

	static int screenHeight;
	static int screenWidth;
	/**
	 * This 415×415 ARGB bitmap is the shared dial image until a skin or digits choice replaces it.
	 */
	public static Bitmap mergedDialBitmap = Bitmap.createBitmap(415, 415, Bitmap.Config.ARGB_8888);


	SectionsPagerAdapter mSectionsPagerAdapter;

	ViewPager mViewPager;

	AppWidgetHost mAppWidgetHost;
	AppWidgetManager mAppWidgetManager;

}
