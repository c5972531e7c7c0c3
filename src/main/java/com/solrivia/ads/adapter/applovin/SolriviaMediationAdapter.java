/*
 * Bridges AppLovin MAX's banner, interstitial and rewarded adapter calls to the Solrivia mobile
 * SDK. Each load first runs the SDK init, then on the UI thread creates an SDK ad object, stores
 * it in the field for its format and loads it with parameters from LoadParamsBuilder. A successful
 * load reports extra info built from the response's request and bid ids. The show methods read the
 * stored interstitial or rewarded field, so a load must come before its show, and onDestroy
 * releases all three stored objects. SDK callbacks are forwarded to the MAX listener, with code
 * 99001 for load failures and 99002 for display failures.
 */
package com.solrivia.ads.adapter.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.solrivia.credentials.SdkPlugin;
import com.solrivia.mobile.SolriviaMobile;
import com.solrivia.mobile.InitParams;
import com.solrivia.mobile.InitResult;
import com.solrivia.mobile.InitSuccess;
import com.solrivia.mobile.LoadParams;
import com.solrivia.mobile.ResponseData;
import com.solrivia.mobile.bannerads.BannerLoadFailure;
import com.solrivia.mobile.bannerads.BannerLoadResult;
import com.solrivia.mobile.bannerads.BannerLoadSuccess;
import com.solrivia.mobile.bannerads.BannerSize;
import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.interstitialads.InterstitialAd;
import com.solrivia.mobile.interstitialads.InterstitialLoadFailure;
import com.solrivia.mobile.interstitialads.InterstitialLoadSuccess;
import com.solrivia.mobile.rewardedads.RewardedAd;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SolriviaMediationAdapter extends MediationAdapterBase implements
        MaxAdViewAdapter, MaxInterstitialAdapter, MaxRewardedAdapter {
    /**
     * Reported to MAX through getAdapterVersion.
     */
    public final static String ADAPTER_VERSION = "1.5.0";

    /**
     * Each field holds the latest ad of its format; a new load overwrites it without destroying
     * the previous object, and onDestroy clears all three.
     */
    private BannerView bannerView = null;
    private InterstitialAd interstitialAd = null;
    private RewardedAd rewardedAd = null;

    public SolriviaMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener) {
        // Reports success at once without starting the SDK; the SDK init instead runs at the start
        // of every load through init.
        onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, "");
    }

    @Override
    public String getSdkVersion() {
        return SolriviaMobile.INSTANCE.getVERSION();
    }

    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Override
    public void onDestroy() {
        // Runs on the UI thread, the same thread on which the load methods create and assign these
        // fields.
        UIThread.runOnUiThread(() -> {
            if (this.bannerView != null) {
                this.bannerView.destroy();
                this.bannerView = null;
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
                this.interstitialAd = null;
            }
            if (this.rewardedAd != null) {
                this.rewardedAd.destroy();
                this.rewardedAd = null;
            }
        });
    }

    /**
     * Adapts the SDK's Kotlin init callback so it returns Unit; every load method calls this first
     * and proceeds only on an InitSuccess result.
     */
    private void init(Context context, Function1<? super InitResult, Unit> resultCallback) {
        SolriviaMobile.INSTANCE.init(context, new InitParams(SdkPlugin.APPLOVIN), result -> {
            resultCallback.invoke(result);
            return Unit.INSTANCE;
        });
    }

    private LoadParams getLoadParams(MaxAdapterResponseParameters parameters) {
        return LoadParamsBuilder.build(parameters);
    }

    /**
     * These keys form the extra info handed to MAX with each loaded callback; the creative id
     * joins request and bid ids with a pipe, e.g. request r1 and bid b7 give r1|b7.
     */
    private Bundle createExtraInfo(String requestId, String bidId, String placementId) {
        Bundle extraInfo = new Bundle();
        extraInfo.putString("request_id", requestId);
        extraInfo.putString("bid_id", bidId);
        extraInfo.putString("placement_id", placementId);
        extraInfo.putString("creative_id", requestId + "|" + bidId);

        return extraInfo;
    }

    /**
     * Returns null while the load callback has not yet stored a success in the one-slot array.
     */
    private BannerLoadSuccess getBannerLoadSuccess(BannerLoadResult[] loadResultArr) {
        BannerLoadResult loadResult = loadResultArr[0];
        if (!(loadResult instanceof BannerLoadSuccess)) return null;
        return (BannerLoadSuccess) loadResult;
    }

    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat adFormat, Activity activity, MaxAdViewAdapterListener listener) {
        HashMap<String, String> eventParams = new HashMap<>();
        // The placement id is the only event parameter sent with the load call event.
        eventParams.put("placement_id", parameters.getThirdPartyAdPlacementId());

        init(activity, result -> {
            // Sent once init has run (the SDK drops events before it), so every call is reported
            // whatever the init result.
            SolriviaMobile.INSTANCE.sendEvent("applovin_loadAdViewAd_call", eventParams);
            if (result instanceof InitSuccess) {
                UIThread.runOnUiThread(() -> {
                    // The banner size is copied from the width and height of the MAX ad format.
                    AppLovinSdkUtils.Size size = adFormat.getSize();
                    BannerSize bannerSize = new BannerSize(size.getWidth(), size.getHeight());
                    this.bannerView = new BannerView(activity);
                    this.bannerView.setOnClicked(() -> {
                        listener.onAdViewAdClicked();
                        return Unit.INSTANCE;
                    });
                    this.bannerView.setOnClosed(() -> {
                        listener.onAdViewAdHidden();
                        return Unit.INSTANCE;
                    });
                    // Display failures are reported with code 99002, separate from the 99001 used
                    // for load failures.
                    this.bannerView.setOnFailed(error -> {
                        listener.onAdViewAdDisplayFailed(new MaxAdapterError(MaxAdapterError.AD_DISPLAY_FAILED, 99002, error));
                        return Unit.INSTANCE;
                    });

                    // Keeps the successful load result until the banner reports it has loaded
                    final BannerLoadResult[] bannerLoadSuccessArr = new BannerLoadResult[1];
                    // MAX is told the banner loaded only if the load callback has already stored a
                    // success; if the view reports loaded before that, nothing is sent.
                    this.bannerView.setOnLoaded(() -> {
                        BannerLoadSuccess bannerLoadSuccess = getBannerLoadSuccess(bannerLoadSuccessArr);
                        if (bannerLoadSuccess != null) {
                            ResponseData responseData = bannerLoadSuccess.getResponseData();
                            Bundle extraInfo = createExtraInfo(responseData.getRequestId(), responseData.getBidId(), parameters.getThirdPartyAdPlacementId());
                            listener.onAdViewAdLoaded(this.bannerView, extraInfo);
                        }
                        return Unit.INSTANCE;
                    });
                    this.bannerView.load(bannerSize, getLoadParams(parameters), loadResult -> {
                        if (loadResult instanceof BannerLoadSuccess) {
                            // A success is only stored here, because the response ids needed for
                            // the extra info are read later in onLoaded.
                            bannerLoadSuccessArr[0] = loadResult;
                        } else {
                            // Results that are not a BannerLoadFailure keep this generic message;
                            // every failure goes to MAX as NO_FILL with code 99001.
                            String error = "Error on load";
                            if (loadResult instanceof BannerLoadFailure)
                                error = ((BannerLoadFailure) loadResult).getError();

                            listener.onAdViewAdLoadFailed(new MaxAdapterError(MaxAdapterError.NO_FILL, 99001, error));
                        }
                        return Unit.INSTANCE;
                    });
                });
            } else {
                // Any init result other than InitSuccess fails the load with NOT_INITIALIZED, and
                // no ad object is created.
                listener.onAdViewAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        init(activity, result -> {
            if (result instanceof InitSuccess) {
                UIThread.runOnUiThread(() -> {
                    // A fresh ad object is made per load and stored before loading, so
                    // showInterstitialAd can find it.
                    InterstitialAd ad = new InterstitialAd(activity);
                    this.interstitialAd = ad;

                    ad.load(getLoadParams(parameters), loadResult -> {
                        if (loadResult instanceof InterstitialLoadSuccess) {
                            InterstitialLoadSuccess loadSuccess
                                    = (InterstitialLoadSuccess) loadResult;

                            ResponseData responseData = loadSuccess.getResponseData();
                            Bundle extraInfo = createExtraInfo(responseData.getRequestId(), responseData.getBidId(), parameters.getThirdPartyAdPlacementId());

                            // The loaded callback is attached only if this ad is still the stored
                            // one, so a load overtaken by a newer load never reports loaded; MAX
                            // hears of success through the ad's loaded callback, not directly
                            // here.
                            if (this.interstitialAd == ad) {
                                ad.setOnLoaded(() -> {
                                    listener.onInterstitialAdLoaded(extraInfo);
                                    return Unit.INSTANCE;
                                });
                            }
                        } else {
                            // As with banners, only an InterstitialLoadFailure supplies its own
                            // message; anything else keeps the generic one.
                            String error = "Error on load";
                            if (loadResult instanceof InterstitialLoadFailure)
                                error = ((InterstitialLoadFailure) loadResult).getError();

                            listener.onInterstitialAdLoadFailed(new MaxAdapterError(MaxAdapterError.NO_FILL, 99001, error));
                        }
                        return Unit.INSTANCE;
                    });
                });
            } else {
                // Init failure is reported straight away, without switching to the UI thread.
                listener.onInterstitialAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        // Listeners are attached at show time, so events go to the listener passed to this call;
        // the field is null when no load has stored an ad or onDestroy has cleared it.
        UIThread.runOnUiThread(() -> {
            if (this.interstitialAd == null) {
                listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
                return;
            }
            this.interstitialAd.setOnDisplayed(() -> {
                listener.onInterstitialAdDisplayed();
                return Unit.INSTANCE;
            });
            this.interstitialAd.setOnFailed(error -> {
                listener.onInterstitialAdDisplayFailed(new MaxAdapterError(MaxAdapterError.AD_DISPLAY_FAILED, 99002, error));
                return Unit.INSTANCE;
            });
            this.interstitialAd.setOnClicked(() -> {
                listener.onInterstitialAdClicked();
                return Unit.INSTANCE;
            });
            this.interstitialAd.setOnClosed(() -> {
                listener.onInterstitialAdHidden();
                return Unit.INSTANCE;
            });

            // Display, click, close and failure events reach MAX only through the callbacks
            // attached just above.
            this.interstitialAd.show();
        });
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        init(activity, result -> {
            if (result instanceof InitSuccess) {
                UIThread.runOnUiThread(() -> {
                    // Stored before loading so showRewardedAd can find it, and so the guard below
                    // can tell whether a newer load has replaced it.
                    RewardedAd ad = new RewardedAd(activity);
                    this.rewardedAd = ad;

                    ad.load(getLoadParams(parameters), loadResult -> {
                        // The rewarded load result is tested against the interstitial success and
                        // failure types; any other result takes the failure branch with the
                        // generic message.
                        if (loadResult instanceof InterstitialLoadSuccess) {
                            InterstitialLoadSuccess loadSuccess
                                    = (InterstitialLoadSuccess) loadResult;

                            ResponseData responseData = loadSuccess.getResponseData();
                            Bundle extraInfo = createExtraInfo(responseData.getRequestId(), responseData.getBidId(), parameters.getThirdPartyAdPlacementId());

                            // Same guard as for interstitials: only the most recently stored
                            // rewarded ad reports loaded to MAX.
                            if (this.rewardedAd == ad) {
                                ad.setOnLoaded(() -> {
                                    listener.onRewardedAdLoaded(extraInfo);
                                    return Unit.INSTANCE;
                                });
                            }
                        } else {
                            String error = "Error on load";
                            if (loadResult instanceof InterstitialLoadFailure)
                                error = ((InterstitialLoadFailure) loadResult).getError();

                            listener.onRewardedAdLoadFailed(new MaxAdapterError(MaxAdapterError.NO_FILL, 99001, error));
                        }
                        return Unit.INSTANCE;
                    });
                });
            } else {
                // Any init result other than InitSuccess fails the load with NOT_INITIALIZED.
                listener.onRewardedAdLoadFailed(MaxAdapterError.NOT_INITIALIZED);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        UIThread.runOnUiThread(() -> {
            // Without a stored rewarded ad there is nothing to show, so MAX gets AD_NOT_READY.
            if (this.rewardedAd == null) {
                listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
                return;
            }
            this.rewardedAd.setOnDisplayed(() -> {
                listener.onRewardedAdDisplayed();
                return Unit.INSTANCE;
            });
            this.rewardedAd.setOnFailed(error -> {
                listener.onRewardedAdDisplayFailed(new MaxAdapterError(MaxAdapterError.AD_DISPLAY_FAILED, 99002, error));
                return Unit.INSTANCE;
            });
            this.rewardedAd.setOnClicked(() -> {
                listener.onRewardedAdClicked();
                return Unit.INSTANCE;
            });
            this.rewardedAd.setOnClosed(() -> {
                listener.onRewardedAdHidden();
                return Unit.INSTANCE;
            });
            // Each reward event sends MAX a reward with an empty label and an amount of 0.
            this.rewardedAd.setOnRewarded(() -> {
                listener.onUserRewarded(new MaxReward() {
                    @Override
                    public String getLabel() {
                        return "";
                    }

                    @Override
                    public int getAmount() {
                        return 0;
                    }
                });
                return Unit.INSTANCE;
            });

            // Called after all callbacks are attached, so no event from this show is missed.
            this.rewardedAd.show();
        });
    }
}
