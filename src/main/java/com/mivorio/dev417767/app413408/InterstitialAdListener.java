/*
 * Handles interstitial ad events for an InterstitialAdHolder. Closing the ad drops the holder's ad
 * and resumes audio that was paused for it. When a paused item was saved, it also asks
 * AudioService to play that item if it is still paused, and then clears the shared ad context. A
 * failed load drops the ad and reports both the finished and the failed load, while a successful
 * load only reports that loading finished.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener
  extends AdListener
{
  final InterstitialAdHolder holder;
  
  InterstitialAdListener(InterstitialAdHolder holder)
  {
    this.holder = holder;
  }
  
  @Override
  public final void onAdClosed()
  {
    this.holder.interstitialAd = null;
    Context context = InterstitialHelperBase.adContext;
    if ((context != null) && (InterstitialHelperBase.pausedAudio))
    {
      InterstitialHelperBase.resumeAudio(context);
      if (InterstitialHelperBase.pausedItem != null)
      {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.PLAY_IF_PAUSED", null, context, AudioService.class);
        intent.putExtra("com.mivorio.dev417767.app413408.extra.AUDIO_ITEM", InterstitialHelperBase.pausedItem);
        context.startService(intent);
        InterstitialHelperBase.pausedItem = null;
      }
      else
      {
        // With no saved item the paused flag is reset here; with a saved item the flag stays set.
        InterstitialHelperBase.pausedAudio = false;
      }
    }
    // The context is cleared whether or not audio was resumed, so the next ad starts without it.
    InterstitialHelperBase.adContext = null;
    this.holder.onAdDismissed();
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    this.holder.onLoadFinished();
    this.holder.interstitialAd = null;
    this.holder.onLoadFailed();
  }
  
  @Override
  public final void onAdLoaded()
  {
    this.holder.onLoadFinished();
  }
}
