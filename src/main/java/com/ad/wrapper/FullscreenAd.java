package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListenerReward;
import com.ssd.utils.Logger;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * One full-screen ad unit of Interstitial, Video and RewardedVideo. Once started it loads through
 * the interface an adapter sets (at once, or when the adapter sets it later) and again after each
 * close, and it reports what the sdk tells it as "prefix_*" events with the sdk as sender.
 */
abstract class FullscreenAd<T> implements SdkListenerReward {
    private final String prefix;
    /**
     * Holds the latest sdk, so a start after setSdk still gets it.
     */
    private final BehaviorSubject<T> sdk = BehaviorSubject.create();
    private Activity activity;
    /**
     * Makes a second start do nothing, whatever its arguments.
     */
    private boolean started = false;

    FullscreenAd(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Gets the activity current at each load, so setActivity between loads takes effect.
     */
    abstract void loadWith(T sdk, Activity activity);

    abstract void showWith(T sdk);

    void disableWith(T sdk) {
    }

    /**
     * A null sdk is ignored: a set sdk can be replaced, never cleared.
     */
    void setSdk(T sdkInterface) {
        if (sdkInterface != null) {
            sdk.onNext(sdkInterface);
        }
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * showEvent, when given, shows the ad; with stopOnAdDisabled, "ad_disabled" disables the sdk
     * and ends loading and showing.
     */
    void start(String showEvent, boolean stopOnAdDisabled) {
        if (started) {
            return;
        }
        started = true;
        // take(1) ends every stream below at the first "ad_disabled"; never() keeps them running.
        Observable<Void> adDisabled = stopOnAdDisabled
                ? Rx.subscribeVoid("ad_disabled").take(1).share() : Observable.<Void>never();
        // A new sdk drops the old close subscription; startWith loads at once, and each
        // "prefix_closed", this unit's own included, loads again.
        sdk.switchMap(s -> Rx.subscribeVoid(prefix + "_closed").startWith((Void) null).map(x -> s))
                .takeUntil(adDisabled)
                .subscribe(s -> loadWith(s, activity));
        if (showEvent != null) {
            Rx.subscribeVoid(showEvent).takeUntil(adDisabled).subscribe(x -> showNow());
        }
        // The disable reaches only an sdk set by then.
        adDisabled.filter(x -> sdk.getValue() != null).subscribe(x -> disableWith(sdk.getValue()));
    }

    /**
     * With no sdk set, a show request is dropped.
     */
    void showNow() {
        if (sdk.getValue() != null) {
            showWith(sdk.getValue());
        }
    }

    @Override
    public void request(String sdkName) {
        Logger.d(prefix, "request: " + sdkName);
    }

    @Override
    public void loaded(String sdkName) {
        Rx.publish(prefix + "_loaded", sdkName);
    }

    @Override
    public void failed(String sdkName) {
        Rx.publish(prefix + "_failed", sdkName);
    }

    @Override
    public void shown(String sdkName) {
        Rx.publish(prefix + "_shown", sdkName);
    }

    @Override
    public void closed(String sdkName) {
        Rx.publish(prefix + "_closed", sdkName);
    }

    @Override
    public void clicked(String sdkName) {
        Rx.publish(prefix + "_clicked", sdkName);
    }

    @Override
    public void rewarded(String sdkName, int amount) {
        Rx.publish(prefix + "_completed", sdkName, "value", amount);
    }
}
