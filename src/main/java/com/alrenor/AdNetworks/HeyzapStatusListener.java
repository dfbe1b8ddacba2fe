package com.alrenor.AdNetworks;

import android.util.Log;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

/**
 * Reports Heyzap interstitial status to native code under AdsHandler.ID_HEYZAP, and to analytics.
 */
class HeyzapStatusListener implements HeyzapAds.OnStatusListener
{
private final String placement;

HeyzapStatusListener(final String _placement)
{
this.placement = _placement;
}

public void onShow(final String tag) {
 Log.d("Heyzap", "onShow");
 // The label is always for "game_start", so it starts with "START" whatever tag arrives.
 AdsHandler.GASendEvent("Monetization", "Ad Served", AdsHandler.getShowAdAtName("game_start")+ " HeyZap Interstitial Ad");
}

public void onClick(final String tag) {
 Log.d("Heyzap", "onClick");
 AdsHandler.GASendEvent("Monetization", "Ad Clicked", AdsHandler.getShowAdAtName("game_start")+ " HeyZap Interstitial Ad");
}

public void onHide(final String tag)
{
 Log.d("Heyzap", "onHide");
 // Fetches the same placement again once an ad closes, so one is ready for the next show.
 InterstitialAd.fetch(placement);
}

public void onFailedToShow(final String tag)
{
 Log.d("Heyzap", "onFailedToShow");
 AdsHandler.interstitialFailedToLoad(AdsHandler.ID_HEYZAP,"game_start");
}

public void onAvailable(final String tag)
{
 Log.d("Heyzap", "onAvailable");
 // Availability is reported for both START and END. Failures are reported only for START.
 AdsHandler.interstitialReady(AdsHandler.ID_HEYZAP,"game_start");
 AdsHandler.interstitialReady(AdsHandler.ID_HEYZAP,"game_end");
}

public void onFailedToFetch(final String tag) {
 Log.d("Heyzap", "onFetch");
 AdsHandler.interstitialFailedToLoad(AdsHandler.ID_HEYZAP,"game_start");
 AdsHandler.GASendEvent("Monetization", "Ad Failed", AdsHandler.getShowAdAtName("game_start")+ " HeyZap Interstitial Ad");
}

@Override
public void onAudioStarted() {
	// Add logic to pause things for audio
	Log.d("Heyzap", "onAudioStarted");

}
@Override
public void onAudioFinished() {
	// Add logic to resume things for audio
	Log.d("Heyzap", "onAudioFinished");

}

}
