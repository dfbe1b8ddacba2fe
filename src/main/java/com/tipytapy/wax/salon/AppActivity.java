/*
 * Ties the Cocos2d-x launcher activity to the native bridges. AdsHandler is bound before Play
 * Games is set up, start, stop and activity results are passed on to GameCenter, and resume and
 * pause rewrite the flag that the rate prompt reads.
 */
package com.tipytapy.wax.salon;

import android.content.Intent;
import android.os.Bundle;

import com.alrenor.AdNetworks.AdsHandler;
import com.android.googleplayservices.GameCenter;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: binds AdsHandler, sets up Play Games and forwards the lifecycle to
 * GameCenter. isPause in the RateApp preferences tells AdsHandler.autoRateApp whether the game is
 * in front (0) or paused (1).
 */
public class AppActivity extends Cocos2dxActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AdsHandler.setup(this);
        // This runs after AdsHandler.setup, so Play Games setup sees the activity already bound.
        AdsHandler.GPS_Setup();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        GameCenter.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // commit writes synchronously, so the flag is stored before any later autoRateApp call
        // reads it.
        getSharedPreferences("RateApp", MODE_PRIVATE).edit().putInt("isPause", 0).commit();
    }

    @Override
    protected void onPause()
    {
        // The flag is written before super.onPause, so it is set by the time the activity counts
        // as paused.
        getSharedPreferences("RateApp", MODE_PRIVATE).edit().putInt("isPause", 1).commit();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        GameCenter.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the achievements and leaderboard screens, which are started for a result,
        // reach GameCenter here.
        GameCenter.onActivityResult(requestCode, resultCode, data);
    }
}
