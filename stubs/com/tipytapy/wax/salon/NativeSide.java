// Stand-in for the game's C++ side (not rebuilt here): a Robolectric shadow, registered in
// robolectric.properties, that receives AdsHandler's native calls and prints each one with its
// arguments (also logged under the tag "C++").
package com.tipytapy.wax.salon;

import android.util.Log;

import com.alrenor.AdNetworks.AdsHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdsHandler.class)
public class NativeSide
{
    @Implementation
    protected static void interstitialReady(int networkId, String location)
    {
        received("interstitialReady(" + networkId + ", " + location + ")");
    }

    @Implementation
    protected static void interstitialFailedToLoad(int networkId, String location)
    {
        received("interstitialFailedToLoad(" + networkId + ", " + location + ")");
    }

    @Implementation
    protected static void showNativeMessageBox(String title, String message)
    {
        received("showNativeMessageBox(" + title + ", " + message + ")");
    }

    @Implementation
    protected static void checkApplicationInstalled(int isInstalled)
    {
        received("checkApplicationInstalled(" + isInstalled + ")");
    }

    private static void received(String call)
    {
        System.out.println("C++ received " + call);
        Log.i("C++", call);
    }
}
