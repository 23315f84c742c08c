/*
 * Picks the banner network for each ad cycle by drawing a number from 0 to 99 and comparing it
 * against cumulative cut-offs built from per-network percentage shares. All state is static, so
 * every instance shares the same shares, cut-offs, fallback position and lazily created network
 * objects. selectAdNetwork resets the fallback position to 0, then each attach call advances it by
 * one and inflates the network mapped to that index. dispose sets it back to 0. The static
 * lifecycle methods forward onResume, onStop and onDestroy to each network object that has been
 * created.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;

import java.util.Random;

/**
 * Selects the ad network to show and forwards lifecycle calls to the instantiated ad networks
 */
public final class AdNetworkManager implements ActivityViewCallback {
	/**
	 * Because this is a constant false, every branch it guards is skipped, so only the adMob path
	 * can be selected or attached.
	 */
	private static final boolean leadBoltEnabled = false;

	/**
	 * The last fallback index consumed by attach, where 0 means none yet. Each attach call
	 * pre-increments it.
	 */
	private static int fallbackIndex;
	/**
	 * At class load, adMobDisabled is still false and leadBoltEnabled is false, so the count is 1
	 * and max(1, 9) gives 9.
	 */
	private static final int maxFallbackIndex = Math.max(AdNetworkManager.countEnabledNetworks(), 9);
	
	private static AdMobBanner adMobNetwork;
	/**
	 * When true, the adMob network is left out of the count, the split and the selection.
	 * resetState clears it.
	 */
	private static boolean adMobDisabled = false;
	
	/**
	 * Creates the banner on first use and returns the same instance afterwards, so selections and
	 * fallbacks share one object.
	 */
	private static AbstractBanner getAdMobNetwork() {
		if(adMobNetwork == null) {
			adMobNetwork = new AdMobBanner();
		}
		return adMobNetwork;
	}
	
	private static LeadBoltBanner leadBoltNetwork;
	
	private static AbstractBanner getLeadBoltNetwork() {
		if(leadBoltNetwork == null) {
			leadBoltNetwork = new LeadBoltBanner();
		}
		return leadBoltNetwork;
	}
	
	private static NoAdsProvider noAdsProvider;
	private static NoAdsBannerProvider noAdsBannerProvider;
	private static NoOpMetadataHandler noOpMetadataHandler;
	private static JavascriptAdBanner javascriptAdNetwork;
	private static DisabledAdHelper disabledAdHelper;
	private static NullAdHelper2 nullAdHelper2;
	private static SamsungAdHubBanner samsungAdHubNetwork;
	private static NoAds noAds;
	private static NoOpAdProviderA noOpAdProviderA;
	private static NullAdHelper nullAdHelper;
	private static NullAdHandler nullAdHandler;
	private static NoOpAdProviderB noOpAdProviderB;
	
	/**
	 * Calls onResume on all instantiated ad network implementations
	 * @param activity The hosting Activity
	 */
	static void onResume(Activity activity) {
		// Only network objects that a getter has already created receive the call, in the same
		// fixed order that onStop and onDestroy use.
		if (adMobNetwork != null)
			adMobNetwork.onResume(activity);
		if (noAdsProvider != null)
			noAdsProvider.onResume(activity);
		if (noAdsBannerProvider != null)
			noAdsBannerProvider.onResume(activity);
		if (noOpMetadataHandler != null)
			noOpMetadataHandler.onResume(activity);
		if (javascriptAdNetwork != null)
			javascriptAdNetwork.onResume(activity);
		if (leadBoltNetwork != null)
			leadBoltNetwork.onResume(activity);
		if (disabledAdHelper != null)
			disabledAdHelper.onResume(activity);
		if (nullAdHelper2 != null)
			nullAdHelper2.onResume(activity);
		if (samsungAdHubNetwork != null)
			samsungAdHubNetwork.onResume(activity);
		if (noAds != null)
			noAds.onResume(activity);
		if (noOpAdProviderA != null)
			noOpAdProviderA.onResume(activity);
		if (nullAdHelper != null)
			nullAdHelper.onResume(activity);
		if (nullAdHandler != null)
			nullAdHandler.onResume(activity);
		if (noOpAdProviderB != null)
			noOpAdProviderB.onResume(activity);
	}
	
	/**
	 * Resets the cut-offs so they are recomputed on the next selection
	 */
	static void resetState() {
		// Cut-offs are wiped only if adMob had been disabled, so the next selectAdNetwork rebuilds
		// them with adMob included again.
		if(adMobDisabled) {
			percentagesInitialized = false;
			
			adMobCutOff = -1;
			millennialMediaCutOff = -1;
			mobPartnerCutOff = -1;
			adZerkCutOff = -1;
			javascriptAdCutOff = -1;
			leadBoltCutOff = -1;
			adIQuityCutOff = -1;
			amazonCutOff = -1;
			samsungAdHubCutOff = -1;
			appLovinCutOff = -1;
			startAppCutOff = -1;
			airpushCutOff = -1;
			airpush360CutOff = -1;
			staticAdCutOff = -1;
		}
		
		adMobDisabled = false;
	}
	
	/**
	 * Calls onDestroy on all instantiated ad network implementations
	 * @param activity The hosting Activity
	 */
	static void onDestroy(Activity activity) {
		// The fields are not nulled afterwards, so the same instances would receive later onResume
		// calls.
		if (adMobNetwork != null)
			adMobNetwork.onDestroy(activity);
		if (noAdsProvider != null)
			noAdsProvider.onDestroy(activity);
		if (noAdsBannerProvider != null)
			noAdsBannerProvider.onDestroy(activity);
		if (noOpMetadataHandler != null)
			noOpMetadataHandler.onDestroy(activity);
		if (javascriptAdNetwork != null)
			javascriptAdNetwork.onDestroy(activity);
		if (leadBoltNetwork != null)
			leadBoltNetwork.onDestroy(activity);
		if (disabledAdHelper != null)
			disabledAdHelper.onDestroy(activity);
		if (nullAdHelper2 != null)
			nullAdHelper2.onDestroy(activity);
		if (samsungAdHubNetwork != null)
			samsungAdHubNetwork.onDestroy(activity);
		if (noAds != null)
			noAds.onDestroy(activity);
		if (noOpAdProviderA != null)
			noOpAdProviderA.onDestroy(activity);
		if (nullAdHelper != null)
			nullAdHelper.onDestroy(activity);
		if (nullAdHandler != null)
			nullAdHandler.onDestroy(activity);
		if (noOpAdProviderB != null)
			noOpAdProviderB.onDestroy(activity);
	}
	
	/**
	 * Calls onStop on all instantiated ad network implementations
	 * @param activity The hosting Activity
	 */
	static void onStop(Activity activity) {
		if (adMobNetwork != null)
			adMobNetwork.onStop(activity);
		if (noAdsProvider != null)
			noAdsProvider.onStop(activity);
		if (noAdsBannerProvider != null)
			noAdsBannerProvider.onStop(activity);
		if (noOpMetadataHandler != null)
			noOpMetadataHandler.onStop(activity);
		if (javascriptAdNetwork != null)
			javascriptAdNetwork.onStop(activity);
		if (leadBoltNetwork != null)
			leadBoltNetwork.onStop(activity);
		if (disabledAdHelper != null)
			disabledAdHelper.onStop(activity);
		if (nullAdHelper2 != null)
			nullAdHelper2.onStop(activity);
		if (samsungAdHubNetwork != null)
			samsungAdHubNetwork.onStop(activity);
		if (noAds != null)
			noAds.onStop(activity);
		if (noOpAdProviderA != null)
			noOpAdProviderA.onStop(activity);
		if (nullAdHelper != null)
			nullAdHelper.onStop(activity);
		if (nullAdHandler != null)
			nullAdHandler.onStop(activity);
		if (noOpAdProviderB != null)
			noOpAdProviderB.onStop(activity);
	}
	
	/**
	 * Visits each instantiated ad network without acting on it
	 */
	static void checkNetworks() {
		if (adMobNetwork != null) {
			AdMobBanner network = adMobNetwork;
		}
		if (noAdsProvider != null) {
			NoAdsProvider network = noAdsProvider;
		}
		if (noAdsBannerProvider != null) {
			NoAdsBannerProvider network = noAdsBannerProvider;
		}
		if (noOpMetadataHandler != null) {
			NoOpMetadataHandler network = noOpMetadataHandler;
		}
		if (javascriptAdNetwork != null) {
			JavascriptAdBanner network = javascriptAdNetwork;
		}
		if (leadBoltNetwork != null) {
			LeadBoltBanner network = leadBoltNetwork;
		}
		if (disabledAdHelper != null) {
			DisabledAdHelper network = disabledAdHelper;
		}
		if (nullAdHelper2 != null) {
			NullAdHelper2 network = nullAdHelper2;
		}
		if (samsungAdHubNetwork != null) {
			SamsungAdHubBanner network = samsungAdHubNetwork;
		}
		if (noAds != null) {
			NoAds network = noAds;
		}
		if (noOpAdProviderA != null) {
			NoOpAdProviderA network = noOpAdProviderA;
		}
		if (nullAdHelper != null) {
			NullAdHelper network = nullAdHelper;
		}
		if (nullAdHandler != null) {
			NullAdHandler network = nullAdHandler;
		}
		if (noOpAdProviderB != null) {
			NoOpAdProviderB network = noOpAdProviderB;
		}
	}
	
	/**
	 * Visits each instantiated ad network without acting on it
	 */
	static void checkNetworksAgain() {
		if (adMobNetwork != null) {
			AdMobBanner network = adMobNetwork;
		}
		if (noAdsProvider != null) {
			NoAdsProvider network = noAdsProvider;
		}
		if (noAdsBannerProvider != null) {
			NoAdsBannerProvider network = noAdsBannerProvider;
		}
		if (noOpMetadataHandler != null) {
			NoOpMetadataHandler network = noOpMetadataHandler;
		}
		if (javascriptAdNetwork != null) {
			JavascriptAdBanner network = javascriptAdNetwork;
		}
		if (leadBoltNetwork != null) {
			LeadBoltBanner network = leadBoltNetwork;
		}
		if (disabledAdHelper != null) {
			DisabledAdHelper network = disabledAdHelper;
		}
		if (nullAdHelper2 != null) {
			NullAdHelper2 network = nullAdHelper2;
		}
		if (samsungAdHubNetwork != null) {
			SamsungAdHubBanner network = samsungAdHubNetwork;
		}
		if (noAds != null) {
			NoAds network = noAds;
		}
		if (noOpAdProviderA != null) {
			NoOpAdProviderA network = noOpAdProviderA;
		}
		if (nullAdHelper != null) {
			NullAdHelper network = nullAdHelper;
		}
		if (nullAdHandler != null) {
			NullAdHandler network = nullAdHandler;
		}
		if (noOpAdProviderB != null) {
			NoOpAdProviderB network = noOpAdProviderB;
		}
	}
	
	static void cleanup() {
	}
	
	/**
	 * A constant true, so selectAdNetwork always runs the random selection.
	 */
	private static final boolean selectionEnabled = true;
	
	/**
	 * -1 marks a share that has not been assigned. A -1 in the sum keeps totalSelected off 100 and
	 * forces the even split.
	 */
	private static int adMobPercentage = -1;
	private static int millennialMediaPercentage = -1;
	private static int mobPartnerPercentage = -1;
	private static int adZerkPercentage = -1;
	private static int javascriptAdPercentage = -1;
	private static int staticAdPercentage = -1;
	private static int leadBoltPercentage = -1;
	private static int adIQuityPercentage = -1;
	private static int amazonPercentage = -1;
	private static int samsungAdHubPercentage = -1;
	private static int appLovinPercentage = -1;
	private static int startAppPercentage = -1;
	private static int airpushPercentage = -1;
	private static int airpush360Percentage = -1;
	
	/**
	 * Cumulative upper bounds, exclusive, for the random draw. -1 means the cut-off has not been
	 * computed.
	 */
	private static int adMobCutOff = -1;
	private static int millennialMediaCutOff = -1;
	private static int mobPartnerCutOff = -1;
	private static int adZerkCutOff = -1;
	private static int javascriptAdCutOff = -1;
	private static int leadBoltCutOff = -1;
	private static int adIQuityCutOff = -1;
	private static int amazonCutOff = -1;
	private static int samsungAdHubCutOff = -1;
	private static int appLovinCutOff = -1;
	private static int startAppCutOff = -1;
	private static int airpushCutOff = -1;
	private static int airpush360CutOff = -1;
	private static int staticAdCutOff = -1;
	
	/**
	 * While this is false, selectAdNetwork rebuilds the cut-offs on every call. resetState sets it
	 * back to false.
	 */
	private static boolean percentagesInitialized = false;
	
	/**
	 * Helper method to get the total number of enabled ad networks for "splitting the pie" during percentage-based
	 * ad selection routines
	 * @return The number of ad networks enabled in this package
	 */
	private static int countEnabledNetworks() {
		// Mirrors the enabled checks that selectAdNetwork applies, so the split divides 100 among
		// exactly the networks that can be chosen.
		int count = 0;
		
		if(!adMobDisabled) {
			count++;
		}
		
		if(leadBoltEnabled) {
			count++;
		}
		
		return count;
	}
	
	/**
	 * Called to determine which ad network should be used on this ad cycle  
	 * @return The AbstractBanner subclass instance which represents the selected ad network for this cycle
	 */
	public final AbstractBanner selectAdNetwork() {
		AbstractBanner netImpl = null;
		
		if (selectionEnabled) {
			// A new Random is created for each call, and nextInt(100) yields a value from 0 to 99
			// inclusive.
			final Random rand = new Random();
			int randInt = rand.nextInt(100);
			
			final int numberOfNetworks = AdNetworkManager.countEnabledNetworks();
			
			// determine if enabled ad networks sum to 100%
			int totalSelected = 0;
			
			// totalSelected sums only the enabled shares. Initially adMobPercentage is -1, so the
			// total is -1 and triggers the split below.
			if(!adMobDisabled) {
				totalSelected += adMobPercentage;
			}
			
			if(leadBoltEnabled) {
				totalSelected += leadBoltPercentage;
			}
			
			// split the pie evenly across all enabled networks, giving the remainder to the first one
			if(totalSelected != 100 && numberOfNetworks > 0) {
				// rem is the part of 100 that the even split cannot divide. For example, with 3
				// networks, rem is 1 and each gets 33.
				int rem = 100 % numberOfNetworks;
				// For one network, 100 / 1 is also 100, so both branches of the ternary agree.
				final int newPerc = numberOfNetworks != 1 ? 100 / numberOfNetworks : 100;
				
				// The first enabled network takes the remainder and rem is zeroed, so later
				// networks get only newPerc and the shares total 100.
				if(!adMobDisabled) {
					adMobPercentage = newPerc + rem;
					rem = 0;
				}
				
				if(leadBoltEnabled) {
					leadBoltPercentage = newPerc + rem;
				}
			}
			
			// Each cut-off adds its share to the running total. With two networks at 50 each, the
			// cut-offs are 50 and 100, so draws 0 to 49 pick the first and 50 to 99 pick the
			// second.
			if (!percentagesInitialized) {
				int cutOff = 0;
				
				if(!adMobDisabled) {
					cutOff = cutOff + adMobPercentage;
					adMobCutOff = cutOff;
				}
				
				if(leadBoltEnabled) {
					cutOff = cutOff + leadBoltPercentage;
					leadBoltCutOff = cutOff;
				}
				
				initAdPercentages();
			}
			
			// Networks are tested in cut-off order. With adMob alone its cut-off is 100, so every
			// draw from 0 to 99 selects it. If nothing is enabled, null is returned.
			if (!adMobDisabled && randInt < adMobCutOff) {
				netImpl = getAdMobNetwork();
			} else if (leadBoltEnabled && randInt < leadBoltCutOff) {
				netImpl = getLeadBoltNetwork();
			}
			
			if (netImpl != null) {
				// The chosen banner is pointed back at this manager and marked not shown before it
				// is returned.
				netImpl.host = this;
				netImpl.shown = false;
				
				// Resetting to 0 makes the next attach call start its fallback search at index 1.
				fallbackIndex = 0;
			}
		}
		
		return netImpl;
	}
	
	/**
	 * Reports the state of the ad percentage settings for debugging purposes
	 */
	private static void initAdPercentages() {
		String message = "initAdPercentages mAdMobPercentage: " + adMobPercentage;
		message = "initAdPercentages mMillennialMediaPercentage: " + millennialMediaPercentage;
		message = "initAdPercentages mMobPartnerPercentage: " + mobPartnerPercentage;
		message = "initAdPercentages mAdZerkPercentage: " + adZerkPercentage;
		message = "initAdPercentages mJavascriptAdPercentage: " + javascriptAdPercentage;
		message = "initAdPercentages mLeadBoltPercentage: " + leadBoltPercentage;
		message = "initAdPercentages mAdIQuityPercentage: " + adIQuityPercentage;
		message = "initAdPercentages mAmazonPercentage: " + amazonPercentage;
		message = "initAdPercentages mSamsungAdHubPercentage: " + samsungAdHubPercentage;
		message = "initAdPercentages mAppLovinPercentage: " + appLovinPercentage;
		message = "initAdPercentages mStartAppPercentage: " + startAppPercentage;
		message = "initAdPercentages mAirpushPercentage: " + airpushPercentage;
		message = "initAdPercentages mAirpush360Percentage: " + airpush360Percentage;
		message = "initAdPercentages mStaticAdPercentage: " + staticAdPercentage;
		
		message = "initAdPercentages mAdMobCutOff: " + adMobCutOff;
		message = "initAdPercentages mMillennialMediaCutOff: " + millennialMediaCutOff;
		message = "initAdPercentages mMobPartnerCutOff: " + mobPartnerCutOff;
		message = "initAdPercentages mAdZerkCutOff: " + adZerkCutOff;
		message = "initAdPercentages mJavascriptAdCutOff: " + javascriptAdCutOff;
		message = "initAdPercentages mLeadBoltCutOff: " + leadBoltCutOff;
		message = "initAdPercentages mAdIQuityCutOff: " + adIQuityCutOff;
		message = "initAdPercentages mAmazonCutOff: " + amazonCutOff;
		message = "initAdPercentages mSamsungAdHubCutOff: " + samsungAdHubCutOff;
		message = "initAdPercentages mAppLovinCutOff: " + appLovinCutOff;
		message = "initAdPercentages mStartAppCutOff: " + startAppCutOff;
		message = "initAdPercentages mAirpushCutOff: " + airpushCutOff;
		message = "initAdPercentages mAirpush360CutOff: " + airpush360CutOff;
		message = "initAdPercentages mStaticAdCutOff: " + staticAdCutOff;
	}
	
	/*
	 * Inflates the next fallback ad network into the given view
	 */
	@Override
	public final void attach(Activity activity, View view) {
		// With a null view nothing happens, and fallbackIndex is not advanced.
		if (view != null) {
			AbstractBanner adLoader = null;
			
			String debugMessage = "getNextFallbackNetwork - mCurrentFallbackIndex is: " + fallbackIndex;
			debugMessage = "getNextFallbackNetwork starting from: " + (fallbackIndex + 1);
				
			// fallbackIndex advances once per call, whatever the loop finds. After a reset, the
			// first call tries 1 and picks adMob. The second starts at 2, matches nothing through
			// 9, and leaves adLoader null. Once fallbackIndex passes 9, the loop body never runs.
			for (int i=++fallbackIndex; i <= maxFallbackIndex; ++i) {
				// Index 1 maps to adMob and index 4 to leadBolt. Other indexes up to 9 match
				// nothing.
				if (!adMobDisabled && i == 1) {
					adLoader = getAdMobNetwork();
					debugMessage = "chose AdMob, index: " + i;
					break;
				} else if (leadBoltEnabled && i == 4) {
					adLoader = getLeadBoltNetwork();
					debugMessage = "chose LeadBolt, index: " + i;
					break;
				}
			}
			
			if (adLoader != null) {
				adLoader.host = this;
				adLoader.shown = false;
			}
			
			if (adLoader != null) {
				// onViewInflated is called only when inflateInPlace returns a view for the
				// loader's layout id.
				final View adView = ViewUtils.inflateInPlace(view, adLoader.getLayoutId());
				
				if(adView != null) {
					adLoader.onViewInflated(activity, adView);
				}
			}
		}
	}

	@Override
	public final void dispose() {
		// Clearing the index lets the next attach sequence begin again from index 1.
		String message = "resetting mCurrentFallbackIndex from " + fallbackIndex + " to 0";
		
		fallbackIndex = 0;
	}
}
