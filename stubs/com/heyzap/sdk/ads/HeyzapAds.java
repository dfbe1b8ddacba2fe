// Stand-in for the Heyzap ad SDK (ad services are not rebuilt here): only the status listener
// that the game implements.
package com.heyzap.sdk.ads;

public class HeyzapAds
{
    public interface OnStatusListener
    {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }
}
