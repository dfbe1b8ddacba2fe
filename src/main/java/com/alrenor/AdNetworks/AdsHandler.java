/*
 * Bridges the Cocos2d-x native game to Android services: native code calls these static methods to
 * start Google Analytics, schedule local notifications, show rating and feedback dialogs, share
 * text, request screenshots, check connectivity and installed apps, pace Play Games sign-in, and
 * fetch and show Heyzap ads, and the class reports back to native code through its native methods
 * when ads load or fail. setup must run first, because nearly every method uses the stored
 * activity. Work that builds views or drives the ad SDK is posted with runOnUiThread, since
 * callers may not be on the UI thread. Shared state lives in static fields (the activity, the
 * analytics tracker, and the GameHelper that GameCenter also uses) and in SharedPreferences files
 * that pace sign-in, rating prompts and notification numbering.
 */
package com.alrenor.AdNetworks;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.example.games.basegameutils.GameHelper;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class AdsHandler
	{
		// GameHelper
		public static GameHelper gameHelper;
		
		// GA_Analyticss
		private static GoogleAnalytics googleAnalytics;
	    /**
	     * Created only by GAStartServices. Until then GASendScreenMeasure and GASendEvent find it
	     * null and drop their hits, so analytics sent before that call are lost.
	     */
	    private static Tracker tracker;
	    /**
	     * Event categories: the cb_ location callbacks file the cb_end_loop location under cross
	     * promotion and every other location under monetization, which is also where the Heyzap
	     * listener reports.
	     */
	    public static final String GA_CATEGORY_TYPE_MONETIZATION 	= "Monetization";
	    public static final String GA_CATEGORY_TYPE_CROSSPROMOTION 	= "Cross Promotion";
	    /**
	     * Event actions paired with the categories above; GASendEvent sends each event with a
	     * fixed value of 1.
	     */
	    public static final String GA_ACTION_TYPE_AD_SERVED 	= "Ad Served";
	    public static final String GA_ACTION_TYPE_AD_CLICKED 	= "Ad Clicked";
	    public static final String GA_ACTION_TYPE_AD_FAILED 	= "Ad Failed";
	    
	    /**
	     * Set by setup and read by almost every method here, so it must be assigned before any
	     * other call; while it is null those methods throw.
	     */
	    static Cocos2dxActivity 																activity;
	    private static Bitmap bitmap;
		/**
		 * Network IDs passed to the native callbacks.
		 */
		private static final int ID_HOUSE_AD    								= -1; //House Interstitial Ads
		private static final int ID_iADS    								= 1;
		private static final int ID_LEADBOLT 								= 2;
		private static final int ID_PLAYHAVEN 								= 3;
		private static final int ID_INMOBI 									= 4;
		/**
		 * Package-private, unlike its neighbours, so HeyzapStatusListener can pass it to the
		 * native ready and failed callbacks.
		 */
		static final int ID_HEYZAP 									= 5;
		private static final int ID_CHARTBOOST 								= 6;
		private static final int ID_ADCOLONY 								= 7;
		private static final int ID_ADMOB 									= 8;
		private static final int ID_VUNGLE 									= 9;
		private static final int ID_MOBIGIRL 								= 10;
		private static final int ID_AIRPUSH 								= 11;
		private static final int ID_FLURRY 									= 13;
		private static final int ID_STARTAPP 								= 14;
		private static final int ID_APPNEXT 								= 15;
		private static final int ID_MOBILECORE 								= 16;
		
		/**
		 * Placement names passed as the location argument of the native callbacks. getShowAdAtName
		 * turns them into the START, MID, END and INCENTIVE labels used in analytics, and
		 * game_incentive doubles as the Heyzap incentivized placement.
		 */
		private static final String PLACEMENT_ID_GAME_SRT 					= "game_start";
		private static final String PLACEMENT_ID_GAME_MID 					= "game_mid";
		private static final String PLACEMENT_ID_GAME_END 					= "game_end";
		private static final String PLACEMENT_ID_GAME_INC 					= "game_incentive";
		
		
		private static boolean showAdMobBanner								= false;
		private static boolean failedAdMobBanner							= false;
		/**
		 * Mirrors the last number stored under the same key in the NuttyNotifications preferences.
		 * NN_setupLocalNotifications reloads it from there before each use, so numbering follows
		 * the stored value rather than this field.
		 */
		private static int notificationCouter								= 0;//Nutty Notifications Counter
		/**
		 * Number of counted launches a player must reach before GPS_Setup signs in on a non-first
		 * session. It is changed through GPS_setSignInDelayCounter, which only matters if called
		 * before GPS_Setup.
		 */
		private static int signInDelayCounter								= 1;
		public static final int GPS_IS_CONNECTED 							= 0;
		public static final int GPS_IS_FAILED 								= 1;
		public static final int GPS_IS_SUSPENDED 							= 2;
		
		
	    /**
	     * Must be called with the running activity before any other method here, because the
	     * stored reference backs the dialogs, preferences, intents and UI-thread posting.
	     */
	    public static void setup(Cocos2dxActivity mainActivity)
	    {
	    		activity = mainActivity;
	    }
	    /**
	     * Strings are compared by value, so a placement name built at runtime (as every string
	     * from C++ is) maps too. Any other string, or null, gives "".
	     */
	    public static String getShowAdAtName(String level)
	    {
	    	String adSpot = "";
	            if (PLACEMENT_ID_GAME_SRT.equals(level))
				{
	                adSpot = "START";
	            }
	            
	            else if (PLACEMENT_ID_GAME_MID.equals(level))
	    		{
	                adSpot = "MID";
	            }
	            
	            else if (PLACEMENT_ID_GAME_END.equals(level))
	    		{
	                adSpot = "END";
	            }
	            
	            else if (PLACEMENT_ID_GAME_INC.equals(level))
	    		{
	                adSpot = "INCENTIVE";
	            }
	    	return adSpot;
	    }

	    /**
	     * Failures arrive keyed by location string: cb_end_loop maps to the game_end placement and
	     * the cross-promotion category, and any other string, empty included, is treated as
	     * game_start under monetization. A null location throws, since equals is called on it. The
	     * error text is appended to the label, e.g. "END Chartboost Interstitial Ad with timeout".
	     */
	    public static void cb_failedCallbackForLocation(String location,String errorString)
	    {
	    		if (location.equals("cb_end_loop"))
	    		{
	    			// Call external C++ function
	    			interstitialFailedToLoad(ID_CHARTBOOST,PLACEMENT_ID_GAME_END);
	    			
	    			// Call GA_Analytics
		    		GASendEvent(GA_CATEGORY_TYPE_CROSSPROMOTION, GA_ACTION_TYPE_AD_FAILED, getShowAdAtName(PLACEMENT_ID_GAME_END)+ " Chartboost Interstitial Ad with " +errorString);
	    		}
	    		else
	    		{
	    			// Call external C++ function
	    			interstitialFailedToLoad(ID_CHARTBOOST,PLACEMENT_ID_GAME_SRT);
	    			
	    			// Call GA_Analytics
		    		GASendEvent(GA_CATEGORY_TYPE_MONETIZATION, GA_ACTION_TYPE_AD_FAILED, getShowAdAtName(PLACEMENT_ID_GAME_SRT)+ " Chartboost Interstitial Ad with " +errorString);
	    		}
	    }
	    /**
	     * Same location split as the failure callback: cb_end_loop tells native code that the
	     * game_end interstitial is ready, and any other location reports game_start. No analytics
	     * event is sent for a load.
	     */
	    public static void cb_loadedCallbackForLocation(String location)
	    {
	    		if (location.equals("cb_end_loop"))
	    		{
	    			// Call external C++ function
	    			interstitialReady(ID_CHARTBOOST,PLACEMENT_ID_GAME_END);
	    		}
	    		else
	    		{
	    			// Call external C++ function
	    			interstitialReady(ID_CHARTBOOST,PLACEMENT_ID_GAME_SRT);
	    		}
	    }
	    /**
	     * Logs a click to analytics only, using the same cb_end_loop split; native code is not
	     * told.
	     */
	    public static void cb_clickedCallbackForLocation(String location)
	    {
            
    		if (location.equals("cb_end_loop"))
    		{
    			// Call GA_Analytics
	    		GASendEvent(GA_CATEGORY_TYPE_CROSSPROMOTION, GA_ACTION_TYPE_AD_CLICKED, getShowAdAtName(PLACEMENT_ID_GAME_END)+ " Chartboost Interstitial Ad");
    		}
    		else
    		{
    			// Call GA_Analytics
	    		GASendEvent(GA_CATEGORY_TYPE_MONETIZATION, GA_ACTION_TYPE_AD_CLICKED, getShowAdAtName(PLACEMENT_ID_GAME_SRT)+ " Chartboost Interstitial Ad");
    		}
	    }
	    /**
	     * Logs a served impression under the same split, so the served and clicked events for one
	     * location share a label.
	     */
	    public static void cb_shownCallbackForLocation(String location)
	    {
            
    		if (location.equals("cb_end_loop"))
    		{
    			// Call GA_Analytics
	    		GASendEvent(GA_CATEGORY_TYPE_CROSSPROMOTION, GA_ACTION_TYPE_AD_SERVED, getShowAdAtName(PLACEMENT_ID_GAME_END)+ " Chartboost Interstitial Ad");
    		}
    		else
    		{
    			// Call GA_Analytics
	    		GASendEvent(GA_CATEGORY_TYPE_MONETIZATION, GA_ACTION_TYPE_AD_SERVED, getShowAdAtName(PLACEMENT_ID_GAME_SRT)+ " Chartboost Interstitial Ad");
    		}
	    }
	    
	 	/**
	 	 * Creates the shared GameHelper that GameCenter later uses, then reads the GPSPref
	 	 * preferences to decide whether this launch starts a sign-in. It must run after setup.
	 	 */
	 	public static void GPS_Setup()
	 	{
		 	 	gameHelper = new GameHelper(activity, 3);
		 	 	gameHelper.enableDebugLog(true);
			 
		 	 	GameHelper.GameHelperListener gPGSListener = new GameHelper.GameHelperListener()
				{
					public void onSignInSucceeded()
					{
					}
					
					public void onSignInFailed()
					{
					}
				};

				 gameHelper.setup(gPGSListener);
				 gameHelper.setMaxAutoSignInAttempts(0);
				 
				 // GPSFirstSession defaults to true. GPSDelaySession counts the launches that
				 // take the first or the last branch.
				 SharedPreferences pref = activity.getSharedPreferences("GPSPref", Context.MODE_PRIVATE);
				 // isApplicationInstalled runs first on every launch and also reports its result
				 // to native code. Trace with signInDelayCounter 3 and the package absent:
				 // launches 1 to 3 take the last branch and store delay 1, 2 and 3, and launch 4
				 // passes 3 >= 3 and signs in. With the package present, the first launch signs in
				 // at once. Once the threshold is met the middle branch no longer increments the
				 // counter, so every later launch signs in.
				 if(isApplicationInstalled("com.werkidz.kidssafeworld") && pref.getBoolean("GPSFirstSession", true))
				 {
					 	//First Session, So need to Sign-In
					 	gameHelper.beginUserInitiatedSignIn();
			        	
			        	// Save a boolean value in the GPS preference indicating that the first session is over
						SharedPreferences.Editor editor = pref.edit();
			            editor.putBoolean("GPSFirstSession",false);
			            editor.putInt("GPSDelaySession",pref.getInt("GPSDelaySession",0)+1);
			            editor.commit();
				 }
				 else if(pref.getBoolean("GPSFirstSession", true)==false && (pref.getInt("GPSDelaySession",0)>=signInDelayCounter))
				 {
					 	//Need to Sign In at this session
					 	gameHelper.beginUserInitiatedSignIn();
				 }
				 else
				 {
					 	//this is an intermediate session without SignIn
					 	SharedPreferences.Editor editor = pref.edit();
			            // Also marks the first session as over, so the first branch can run at
			            // most once per preference file; each launch that reaches this branch
			            // raises the counter by one.
			            editor.putBoolean("GPSFirstSession",false);
			            editor.putInt("GPSDelaySession",pref.getInt("GPSDelaySession",0)+1);
			            editor.commit();
				 }
	 	}
	 
	    /**
	     * Held only in memory, so it must be set again on each launch before GPS_Setup reads it.
	     * With zero or a negative value, every launch after the first signs in.
	     */
	    public static void GPS_setSignInDelayCounter(int howMuch)
	 	{
	          signInDelayCounter = howMuch;
	 	}
	    
	 	// GoogleAnalyticss Service
	 	public static void GAStartUniversalServices(String universalId,String screenName)
		{
			// Builds a separate tracker for the given property and sends one screen view with it.
			// The tracker stays in a local variable, so later GASendEvent and GASendScreenMeasure
			// calls still use the tracker from GAStartServices. Advertising ID collection is
			// enabled only after that first hit has been sent.
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
			Tracker t = analytics.newTracker(universalId);
			if (t != null)
	    	{
	            t.setScreenName(screenName);
	            t.send(new HitBuilders.AppViewBuilder().build());
	            t.enableAdvertisingIdCollection(true); 
	    	}
		}
	    
	 	// GoogleAnalyticss Service
	 	public static void GAStartServices(String googleId)
		{
			// Stores the tracker that all later screen and event hits use; calling this again
			// replaces it with a tracker for the new ID.
			googleAnalytics = GoogleAnalytics.getInstance(activity);

	    	// Tracker !
	    	tracker = googleAnalytics.newTracker(googleId);     
	    	// Enable DisplayFeatures
	    	tracker.enableAdvertisingIdCollection(true);       
		}
	 	
	 	// GoogleAnalyticss Service: 
	 	public static void GASendScreenMeasure(String screenName)
		{
			// The screen name is set on the shared tracker, so it stays attached to later event
			// hits from GASendEvent as well.
			if(tracker!=null)
			{
		            
		            tracker.setScreenName(screenName);
		            tracker.send(new HitBuilders.AppViewBuilder().build());
		           
			}
		}
	 	
	 	// GoogleAnalyticss Service: 
	 	public static void GASendEvent(String category, String action, String label)
		{
			if(tracker!=null)
			{
				// Every event carries value 1, so summing the values in reports gives the count of
				// events.
				tracker.send(new HitBuilders.EventBuilder()
                 .setCategory(category)
                 .setAction(action)
                 .setLabel(label)
                 .setValue(1)
                 .build());
			}
		}
	 	
	 	
	 	// Air Push Service
	 	public static void startAirPushSmartAds()
	 	{
	
	 	}

	 	public static void startAirPushAllAds()
	 	{
	
	 	}
	
	 	// LeadBolt Services: Does Nothing !
	 	public static void startLeadBoltPushServices(String appHash)
		{
			
		}
	 	
	 	public static void pauseLeadBoltPushServices(String appHash)
		{
			// Nothing
		}
	 	
	 	public static void resumeLeadBoltPushServices(String appHash)
		{
			// Nothing
		}

	 	public static void startLeadBoltServices(String iniRef)
		{
			// Nothing
		}     
	
	 	public static void hideLeadBoltBannerAd()
	    {
	       // Nothing
	    }

	 	public static void startLeadBoltAppWallServices(String iniRef)
		{
			// Nothing
		}
	 	
	 	
	 	// VungleAd Service
	 	public static void initializeVungle(String vungleId)
	 	{
			
	 	}

	 	// VungleAd Service
	 	public static void playVungleAd()
	 	{
			
	 	}
	 	public static void playIncentivizedVungleAd()
	 	{
		
	 	}
	    public static void stopVungleAd()
	    {
			
	    }
	    
	    /**
	     * Shows the appropriate rate dialog for the current platform
	     */
	    public static void rateApp(String appNamePackage) 
	    {
	    		// Unlike autoRateApp, this shows the dialog unconditionally. Every button rewrites
	    		// rateScreenLimit and resets rateScreenEnter to 0, which sets how many autoRateApp
	    		// calls must pass before it prompts again.
	    		Log.d("Rate It", "Rate it received with Id: "+ appNamePackage);

			// Built inside runOnUiThread because callers may not be on the UI thread, and dialogs
			// must be created there.
			activity.runOnUiThread
	        (
	            new Runnable()
	            { 
	                public void run() 
	                {
	                	// Create a dialog with rate-related info
	                	new AlertDialog.Builder(activity)
	                	.setTitle("Hi There !")
	                	.setMessage(	"Rate it 5 Stars if you love Tailor Me Princessxx\n" +
	                					"Please give feedback if you encounter any bugs')" +
	                					"Thank you ;)"
	                				)
	                	.setPositiveButton("Rate it for Me!", 
	                		new DialogInterface.OnClickListener() 
	                		{
	                			public void onClick(DialogInterface dialog, int whichButton) {
	                                
	                                    // Opens the store page through a market URI built from the
	                                    // package name passed in. If no installed app handles that
	                                    // scheme, startActivity throws ActivityNotFoundException.
	                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appNamePackage));
	            		                activity.startActivity(intent);
	            		                
	            		                // Set Rate It for Future
	            		                SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
	            			        	SharedPreferences.Editor editor2 = ratePref.edit();
	            		                // A limit of 1000 after rating means autoRateApp needs a
	            		                // thousand more calls before it prompts again.
	            		                editor2.putInt("rateScreenLimit", 1000);
	            		                editor2.putInt("rateScreenEnter", 0);
	            		                editor2.commit();
	                                }
	                        })
	                    .setNegativeButton("No thank you", new DialogInterface.OnClickListener()
	                    {
	                        @Override
	                        public void onClick(DialogInterface dialog, int which) 
	                        {
        		                // Set Rate It for Future
        		                SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
        			        	SharedPreferences.Editor editor = ratePref.edit();
        		                // Declining sets a limit of 3, so the third autoRateApp call after
        		                // this (count 1, 2, then 3 >= 3) can prompt again if isPause is 0.
        		                editor.putInt("rateScreenLimit", 3);
        		                editor.putInt("rateScreenEnter", 0);
        		                editor.commit();
	                        }
	                    })
	                    .setNeutralButton("Give Feedback", new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int whichButton) {
	                        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	                        	builder.setTitle("Create a Support Ticket");
	                        	
	                        	// Set up the input
	                        	final EditText input = new EditText(activity);
	                        	input.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_FLAG_MULTI_LINE);

	                        	builder.setView(input);

	                        	// Set up the buttons
	                        	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
	                        		public void onClick(DialogInterface dialog, int which) {
	                        		String m_Text = input.getText().toString();
	                        		// Uri.encode percent-escapes the typed text, so spaces,
	                        		// ampersands and line breaks stay inside the body parameter;
	                        		// e.g. "a b&c" becomes a%20b%26c.
	                        		String uri = "mailto:feedback@studio.example" + 
	                        	    "?subject=" + "Feedback"  + 
	                        	    "&body=" + Uri.encode(m_Text);
	                        	    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
	                        		activity.startActivity(email);
	                        		    
	                        		    // Set Rate It for Future
	                        		    SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
	                        			SharedPreferences.Editor editor = ratePref.edit();
	                        		    editor.putInt("rateScreenLimit", 1000);
	                        		    editor.putInt("rateScreenEnter", 0);
	                        		    editor.commit();
	                        		   }
	                        	});
	                        	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                        		public void onClick(DialogInterface dialog, int which) {
	                        		    // Cancelling the feedback form still stores limit 1000,
	                        		    // the same as sending it.
	                        		    dialog.cancel();
	                        		    // Set Rate It for Future
	                        		    SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
	                        		    SharedPreferences.Editor editor2 = ratePref.edit();
	                        		    editor2.putInt("rateScreenLimit", 1000);
	                        		    editor2.putInt("rateScreenEnter", 0);
	                        		    editor2.commit();
	                        		}
	                        		});
	                        	builder.show();

	                         
	                        }
	                      })
	                    .show();
	                }
	            }
	        );
	    }

	    
	    
	    
	    /**
	     * Shows the appropriate rate dialog for the current platform
	     */
	    public static void autoRateApp(String appNamePackage) 
	    {
	    		// Meant to be called at each point where the game may ask for a rating. It counts
	    		// calls in the RateApp preferences and shows the same dialog as rateApp only once
	    		// the count reaches the stored limit.
	    		Log.d("Auto Rate It", "Rate it received with Id: "+ appNamePackage);

			activity.runOnUiThread
	        (
	            new Runnable()
	            { 
	                public void run() 
	                {
	                	SharedPreferences prefs = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);

	                	// With no limit stored yet the limit is Integer.MAX_VALUE, which the
	                	// counter effectively never reaches, so the automatic prompt stays off
	                	// until a dialog button has written a limit.
	                	int rateScreenLimit	= prefs.getInt("rateScreenLimit", Integer.MAX_VALUE);
		                int rateScreenValue	= prefs.getInt("rateScreenEnter", 0)+1;
		                // isPause defaults to 1 and is written straight back, so the key exists
		                // after the first call. The prompt needs it to be 0, and this class never
		                // writes 0 itself.
		                int isPause	= prefs.getInt("isPause", 1);		    	
		            	SharedPreferences.Editor editor = prefs.edit();
		                editor.putInt("isPause", isPause);
		                editor.commit();
		                // Example: with limit 3, a stored count of 2 and isPause 0, the value is
		                // 3, so the dialog shows and the count is not saved; the buttons then
		                // reset it to 0. If isPause is not 0, the count keeps rising past the
		                // limit.
		                if(rateScreenValue>=rateScreenLimit && isPause==0)
	                	{
		                	// Create a dialog with rate-related info
		                	new AlertDialog.Builder(activity)
		                	.setTitle("Hi There !")
		                	.setMessage(	"Rate it 5 Stars if you love Tailor Me Princessxx\n" +
	                					"Please give feedback if you encounter any bugs')" +
	                					"Thank you ;-)"
	                				)
		                	.setPositiveButton("Rate it for Me!", 
		                		new DialogInterface.OnClickListener() 
		                		{
		                			public void onClick(DialogInterface dialog, int whichButton) {
		                                
		                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appNamePackage));
		            		                activity.startActivity(intent);
		            		                
		            		                // Set Rate It for Future
		            		                SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
		            			        	SharedPreferences.Editor editor2 = ratePref.edit();
		            		                editor2.putInt("rateScreenLimit", 1000);
		            		                editor2.putInt("rateScreenEnter", 0);
		            		                editor2.commit();
		                                }
		                        })
		                    .setNegativeButton("No thank you", new DialogInterface.OnClickListener()
		                    {
		                        @Override
		                        public void onClick(DialogInterface dialog, int which) 
		                        {
		        		            // Set Rate It for Future
		        		            SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
		        			        SharedPreferences.Editor editor = ratePref.edit();
		        		            // Declining the automatic prompt waits 33 further calls,
		        		            // longer than the 3 set by rateApp's decline button.
		        		            editor.putInt("rateScreenLimit", 33);
		        		            editor.putInt("rateScreenEnter", 0);
		        		            editor.commit();
		                        }
		                    })
		                    .setNeutralButton("Feedback", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int whichButton) {
		                        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		                        	builder.setTitle("Create a Support Ticket");
		                        	
		                        	// Set up the input
		                        	final EditText input = new EditText(activity);
		                        	input.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_FLAG_MULTI_LINE);

		                        	builder.setView(input);

		                        	// Set up the buttons
		                        	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
		                        		public void onClick(DialogInterface dialog, int which) {
		                        		String m_Text = input.getText().toString();
		                        		String uri = "mailto:feedback@studio.example" + 
		                        	    "?subject=" + "Feedback"  + 
		                        	    "&body=" + Uri.encode(m_Text);
		                        	    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
		                        		activity.startActivity(email);
		                        		    
		                        		    // Set Rate It for Future
		                        		    SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
		                        			SharedPreferences.Editor editor = ratePref.edit();
		                        		    editor.putInt("rateScreenLimit", 1000);
		                        		    editor.putInt("rateScreenEnter", 0);
		                        		    editor.commit();
		                        		   }
		                        	});
		                        	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		                        		public void onClick(DialogInterface dialog, int which) {
		                        		    dialog.cancel();
		                        		    // Set Rate It for Future
		                        		    SharedPreferences ratePref = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
		                        		    SharedPreferences.Editor editor2 = ratePref.edit();
		                        		    editor2.putInt("rateScreenLimit", 1000);
		                        		    editor2.putInt("rateScreenEnter", 0);
		                        		    editor2.commit();
		                        		}
		                        		});
		                        	builder.show();

		                         
		                        }
		                      })
		                    .show();                                
		            								
	                	}
		                else
		                {
		                	// The incremented count is saved only when no dialog is shown; when
		                	// the dialog shows, its buttons write 0 instead.
		                	SharedPreferences.Editor editor2 = prefs.edit();
		                	editor2.putInt("rateScreenEnter", rateScreenValue);
		                	editor2.commit();
		                }
	                }
	                
	            }
	        );
	    }
	    
	    
	    // Flurry Service
	 	public static void flurryStartSession(String apiKey)
	 	{
	 		
	 	}
	    
	    // Flurry Service
	 	public static void flurryLogEvent(String eventId)
	 	{
	 			
	 	}
	 	    
	    // Flurry Ads Service
	 	public static void flurryAdsInitializeAds()
	 	{
	 			
	 	}

	 	// Flurry Ads Service
	 		public static void flurryAdsFetchAdsForSpace(String spaceBanner)
	 		{
	 				
	 		}
	 	
	    // Flurry Ads Service
	 	public static void flurryAdsDisplayAdsForSpace(String spaceInt)
	 	{
	 			
	 	}

	 	// Flurry Ads Service
		public static void flurryAdsForSpaceJNI(String spaceJNI)
		{
				
		}
		
		// AdColony Service
		public static void adcolonyInitialize(String adColonyId)
		{
			
		}
		
		// AdColony Service
		public static void adcolonyPlayVideo(String adColonyZone)
		{
			
		}
		
		
		// AdMob, NOT in Use....!!
		public static void adMobInitializeInterstaial(String adMobId)
		{

		}
		
		// AdMob, NOT in Use....!!
		public static void adMobPresentInterstaial()
		{
				
		}
		
		// AdMob, NOT in Use....!!
		public static void adMobInitOnCreateBanner(String adMobId)
		{
				
		}
		
		// AdMob, NOT in Use....!!
		public static void adMobHideBanner()
		{
			
		}
		
		// AdMob, NOT in Use....!!
		public static void adMobInitializeBanner(String adMobId)
		{
				
		}
		
		
	    // Facebook Service
		public static void postFBStory(String storyPlacement)
		{
			
		}
		
	    private static Bitmap makeBitmap()
	    {
	    		return null;
	    }
	    
	    public static void initMobileCoreServicesForInterstitial()
	 	{
	 	}
	    
	    public static void initMobileCoreServicesForStikeez()
		{
		}
	    
	    public static void showMobileCoreStickeez()
	    {
	    		
	    }
	    
	    public static void showMobileCoreInterstitial()
	    {
	   
	    }
	    
	    // AppNext Interstitial Service
	 	public static void initAppNextServices(String appNextId)
	 	{
	 			
	 	}
	   
		// AppNext Interstitial Service
	    public static void initAppNextInterstitial()
	    {	
	    	 Log.v("AppNext", "initAppNextInterstitial");

	    }
	    
	    // AppNext Interstitial Service
	    public static void showAppNextInterstitial()
	    {	
	    	Log.v("AppNext", "showAppNextInterstitial");
	        
	    }

	    // StartApp Interstitial Service
	 	public static void initStartAppServices(String developerId,String applicationId,boolean isBackwardsCompatible)
	 	{
	 			
	 	}
	   
	    public static void initStartAppInterstitial()
	    {	
	        
	    }

	    public static void showStartAppInterstitial()
	    {	
			
	    }
	    
	    // PlayHaven Interstitial Service
		public static void initializePHInterstial(String phInt)
		{
			
		}
	    
	    // PlayHaven Interstitial Service
	    public static void showPMInterstial(String phInt)
	    {
	    		
	    }
	    
		// InMobi Interstitial Service
	 	public static void IM_InitInterstitial(String interstitialINMOBI_PRODUCTION_ID,long INMOBI_INTERSTITIAL_ID)
		{
	 			
		}
	 	
	 	// InMobi Interstitial Service
	 	public static void IM_ShowInterstitial()
		{
		
	 		
		}
	 
	 	// InMobi Interstitial Service
	 	public static void IM_RefreshInterstitial()
		{
		
			
		}
	 	
	 	// InMobi Banner Service
	 	public static void IM_InitBanner(String bannerINMOBI_PRODUCTION_ID,long INMOBI_BANNER_ID)
		{
	 			
		}
	 	
	 	
	    // Heyzap Interstitial Services
	    public static void initHZInterstitial(String placement, int incentivizedId)
	    {
	            // Registers a status listener bound to this placement before fetching. The
	            // listener fetches again whenever an ad is hidden, so one init keeps the placement
	            // refilled.
	            activity.runOnUiThread(new Runnable()
	            {
	                @Override
	                public void run()
	                {
	                	// Listen for status changes of the placement, then fetch it
	                	InterstitialAd.setOnStatusListener(new HeyzapStatusListener(placement));
	                	InterstitialAd.fetch(placement);
	                }
	            });
	    }

	    public static void showHZInterstitial(String placement)
	    {
	    		activity.runOnUiThread(new Runnable() 
	            {
	                public void run() 
	                {
				        // A null placement does nothing. One that is not available is skipped
				        // silently, with no native callback.
				        if(placement!=null)
				        {
				        	if (InterstitialAd.isAvailable(placement))
			    			{
			    				InterstitialAd.display(activity, placement);
			    			}	
				        }	
	                }
	            });
	    }
	    
	    public static void initHZIncentivizedAd()
	    {
	    		activity.runOnUiThread(new Runnable()
	            {
	                @Override
	                public void run()
	                {
	                	// Fetches the fixed game_incentive placement. showHZIncentivizedAd checks
	                	// the same name, so this must run first for a video to become available.
	                	IncentivizedAd.fetch(PLACEMENT_ID_GAME_INC);
	                }
	            });
	    }

	    
	    public static void showHZIncentivizedAd()
	    {
	    		activity.runOnUiThread(new Runnable()
	            {
	                @Override
	                public void run()
	                {
	                	// Call if you want to check if it's available and handle it in an anonymous callback
	                           
	                            if(IncentivizedAd.isAvailable(PLACEMENT_ID_GAME_INC))
	                            {
	                            	IncentivizedAd.display(activity, PLACEMENT_ID_GAME_INC);
	                            }
	                            else
	                            {
	                            	// When no video has been fetched, native code is asked to show
	                            	// a message box instead of the ad.
	                            	showNativeMessageBox("Video not Available!","Try Unlocking Character Later");
	                            }
	                      
	                }

	            });
	    }
	    
	    /**
	     * Implemented in the native library through JNI; calling any of these before that library
	     * is loaded throws UnsatisfiedLinkError.
	     */
	    native static void showNativeMessageBox(final String title,final String message);
	    native static void rewardUser();
	    public native static void signInStatus(int conState);
	    private native static void checkApplicationInstalled(int isInstalled);
	    
	    // Calling communication with JNI
	    native static void interstitialReady(int networkId,String location);
	    /**
	     * networkId is one of the ID_ constants and location is one of the placement names, so
	     * native code can tell which network and which spot failed.
	     */
	    native static void interstitialFailedToLoad(int networkId,String location);
	    private native static void bannerLoaded(int networkId);
	    private native static void bannerFailedToLoad(int networkId);
	    
	    public static void saveScreenshotToGallery(final String ttl)
	    {
            // Fills static fields on the Cocos2d-x renderer and raises its takeScreenshot flag;
            // the capture itself happens in the renderer, not here. The name joins day of month,
            // 12-hour hour, minute, second and AM_PM (0 or 1), so ttl "shot" at 3:07:09 PM on the
            // 14th gives "shot_14_3_7_9_1".
            activity.runOnUiThread(new Runnable() {

                public void run()
                {
                	// 1. Get date string
                	Cocos2dxRenderer.imageName = ttl+ "_" +Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+ "_" +Calendar.getInstance().get(Calendar.HOUR)+ "_" +Calendar.getInstance().get(Calendar.MINUTE)+ "_" +Calendar.getInstance().get(Calendar.SECOND)+ "_" +Calendar.getInstance().get(Calendar.AM_PM);
	                // 2. Get width and height of the screen    
	    			Cocos2dxRenderer.width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		    		Cocos2dxRenderer.height = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		    		// 3. Activate the flag !
		    		Cocos2dxRenderer.takeScreenshot=true;
                }

            });	    	
	    }
	    
	    public static void viralShare(final String appName, final String text, final String txt)
		 {
            // Opens the system share chooser with plain text. appName fills both the subject and
            // the title, and text becomes the body.
            activity.runOnUiThread(new Runnable() {
            public void run() 
            {
            		Intent sendIntent = new Intent();
	            	sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
					sendIntent.putExtra(Intent.EXTRA_TITLE, appName);
					sendIntent.putExtra(Intent.EXTRA_TEXT, text);
					sendIntent.setType("text/plain");
					activity.startActivity(Intent.createChooser(sendIntent, "Share to ... "));
            }
		  });
	    }
	    
	    public static void viralNewsletter()
	    {
	    	Log.d("Subscriber Newsletter", "Subscriber to newsletter dialog.");
	    		activity.runOnUiThread(new Runnable()
	            {
	                @Override
	                public void run()
	                {
	                }
	            });
	    }
	    
	    public static void NN_setupLocalNotifications(String title, String body, int delayInSeconds)       // NuttyNotifications (Base Class)
	    {
	        // We're going to count the notifications
	        Log.d("Local Notifications", "Action: "+title+" | Body: "+body+" | Period: "+delayInSeconds);
	        
	    	// Each call registers a new receiver on the application under a new action.
	    	NuttyNotifications br = new NuttyNotifications();
	    	// Makes each action unique ("PrincessTailor1", "PrincessTailor2", and so on). The
	    	// counter is kept in preferences, so numbering goes on after a relaunch.
	    	SharedPreferences nnPref = activity.getSharedPreferences("NuttyNotifications", Context.MODE_PRIVATE);
	    	// Reads the stored counter, adds one and saves it before registering, e.g. a stored 4
	    	// gives action number 5. commit writes synchronously, so the next call reads the new
	    	// value.
	    	notificationCouter = nnPref.getInt("notificationCouter", 0) + 1;
	    	nnPref.edit().putInt("notificationCouter", notificationCouter).commit();
	    	// Registered on the application context rather than the activity, so the receiver is
	    	// not tied to the activity's lifetime.
	    	activity.getApplicationContext().registerReceiver(br, new IntentFilter("PrincessTailor"+notificationCouter));

		    Intent intent1 = new Intent("PrincessTailor"+notificationCouter);
		    intent1.putExtra("body",body);
		    intent1.putExtra("action",title);

		    // All alarms share request code 0, but each has a unique action, so each PendingIntent
		    // is distinct and a new alarm does not replace an earlier one.
		    PendingIntent pi = PendingIntent.getBroadcast(activity, 0, intent1,0);
		    AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		    // Multiplying by 1000L does the arithmetic in long. An int product would overflow
		    // beyond about 24.8 days, e.g. 3,000,000 seconds. RTC_WAKEUP uses wall-clock time and
		    // wakes the device when the alarm fires.
		    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() +(delayInSeconds*1000L), pi);
	    	
	    }
	    
	    public static void NN_setupLocalNotificationWithImage(final String action, final String bigPicture, final String summaryText, final String url,final String body, final int i)       // NuttyNotifications (Base Class)
	    {
	    }
	    
	    public static int NetworkIsPresent()
		{
			// Returns 2 when a WIFI or MOBILE network is connected and 0 otherwise; native code
			// receives an int, not a boolean.
			int hasconnection = 0;
			ConnectivityManager connect =(ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = connect.getAllNetworkInfo();
            boolean haveConnectedWifi = false, haveConnectedMobile = false;

            // Type names are compared case-insensitively. Network types other than WIFI and
            // MOBILE, such as ethernet, do not count as a connection.
            for (NetworkInfo ni : netInfo)
            {
            	if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                {
                   if (ni.isConnected())
                   {
                        haveConnectedWifi = true;

                        
                   }
                }   
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                {
                    if (ni.isConnected())
                    {
                        haveConnectedMobile = true;
                        
                    }
                }
            }
            if(haveConnectedWifi || haveConnectedMobile)
            {
            	hasconnection = 2;
            } 
            return hasconnection;
        }
	    
	    /**
	     * Besides returning the result, reports it to native code through
	     * checkApplicationInstalled, with 1 for installed and 0 for not found. Every caller,
	     * GPS_Setup included, therefore triggers that callback.
	     */
	    public static boolean isApplicationInstalled(String appPackageName)
	    {
	        PackageManager packageManager = activity.getPackageManager();
	        boolean app_installed = false;
	        try {
	            packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
	            app_installed = true;
	            checkApplicationInstalled(1);
	        }
	        catch (PackageManager.NameNotFoundException e )
	        {
	            app_installed = false;
	            checkApplicationInstalled(0);
	        }
	        return app_installed;
	    }
	 	
	}
