/*
 * Decides when an interstitial ad or a cross-promo may be shown, driven by string-keyed events on
 * an Rx event bus. init wires every subscription: it tracks whether a commercial interstitial is
 * loaded, polls the promo caches once an activity is created, and runs a seconds timer that
 * restarts after each close. It combines these into a readiness flag published as
 * "interstitial_ready". A throttled "show_interstitial" request then tries the sources in a fixed
 * order. All state lives in static BehaviorSubjects shared by these subscriptions, so each call to
 * init adds another full set of them.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.utils.AssetsUtils;
import com.ssd.utils.Logger;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

class AdManager {
    private final static String TAG = "AdManager";
    public static final String RX = "Rx";

    /**
     * Minimum seconds between ads. DELAY starts here and is replaced by the asset value once the
     * first activity arrives; the timer ticks once per second, so DELAY is compared against
     * seconds.
     */
    private final static long REGLAMENT_DELAY = 60;
    private static long DELAY = REGLAMENT_DELAY;

    /**
     * BehaviorSubjects keep their latest value, so getValue() can be read synchronously inside the
     * combinators below; they all start false.
     */
    private static BehaviorSubject<Boolean> interstitialLoaded = BehaviorSubject.create(false);
    private static BehaviorSubject<Boolean> promoVideoLoadedSubject = BehaviorSubject.create(false);
    private static BehaviorSubject<Boolean> promoStaticLoadedSubject = BehaviorSubject.create(false);
    private static BehaviorSubject<Boolean> isHardPromoSubject = BehaviorSubject.create(false);
    private static BehaviorSubject<Boolean> isReady = BehaviorSubject.create(false);
    private static BehaviorSubject<Long> timer = BehaviorSubject.create(0L);
    /**
     * Starts true, so an ad can be ready before any timer has run; it only turns false after
     * something is shown.
     */
    private static BehaviorSubject<Boolean> timerPassed = BehaviorSubject.create(true);

    static void init(SerializedSubject<Map<String, Object>, Map<String, Object>> events) {
        // Answers a query event with the current loaded state of the commercial interstitial.
        Rx.subscribe(events, "is_commercial_loaded")
                .subscribe(x -> publishCommercialLoaded(events, x));

        Observable.merge(Rx.subscribe("interstitial_loaded").map(AdManager::returnTrue),
                Rx.subscribe("interstitial_shown").map(AdManager::returnFalse))
                .subscribe(AdManager::setInterstitialLoaded);

        // share() lets both take(1) chains below use one upstream subscription to the activity
        // events.
        Observable<Activity> activityObservable =
                Rx.subscribe(events, "activity_on_create")
                        .map(AdManager::extractValue)
                        .cast(Activity.class)
                        .share();

        Observable<Void> adDisabled = Rx.subscribeVoid("ad_disabled").share();

        // Completing the timer ends every timer-driven stream, and later onNext calls on it are
        // ignored, so readiness no longer changes through the timer.
        adDisabled.subscribe(AdManager::completeTimer);

        activityObservable.take(1)
                .concatMap(AdManager::getDelayFromAmProject)
                .doOnNext(AdManager::logInterstitialDelay)
                .subscribe(AdManager::setDelay, e -> Logger.e(TAG, e));

        // poll the promo caches every second until any promo becomes available
        activityObservable.take(1)
                .concatMap(a -> Observable.interval(1, TimeUnit.SECONDS)
                        .takeUntil(x -> promoVideoLoadedSubject.getValue()
                                || promoStaticLoadedSubject.getValue()
                                || isHardPromoSubject.getValue())
                        .doOnNext(x -> promoVideoLoadedSubject.onNext(AdInstance.getInstance(a)
                                .hasCrossPromoVideoCached()))
                        .doOnNext(x -> promoStaticLoadedSubject.onNext(AdInstance.getInstance(a)
                                .hasCrossPromoInterstitialCached()))
                        .doOnNext(x -> isHardPromoSubject.onNext(HardPromo.hasListener())))
                .subscribe(x -> {}, e -> {},
                        () -> Logger.d(RX, "AdManager: promo interstitial loaded"));

        // skip(1) drops the replayed initial 0, so timerPassed stays true until a restart actually
        // counts. With DELAY 60, ticks 0 to 59 give false and tick 60 gives true;
        // distinctUntilChanged forwards only these flips.
        timer.skip(1).map(t -> t >= DELAY)
                .distinctUntilChanged()
                .subscribe(timerPassed::onNext);

        timer.skip(1).subscribe(t -> Rx.publish(events,"interstitial_after_time", TAG, "value", t));

        timer.skip(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> Logger.v(RX, "timer: " + t), e -> Logger.e(TAG, e));

        merge(events);

        Observable<Void> shown = Observable.merge(Rx.subscribe(events, "interstitial_shown"),
                Rx.subscribe(events, "promo_shown"))
                .map(x -> null);

        // Any show closes the window at once, whatever the timer value, until a close restarts the
        // count.
        shown.subscribe(x -> timerPassed.onNext(false), e -> Logger.e(TAG, e));

        // switchMap drops any running count when a new restart arrives. startWith(-1) mapped by +1
        // emits 0 immediately, and the interval then yields 1, 2 and so on each second. Counting
        // stops when an ad or promo is shown.
        Rx.subscribe(events, "restart_timer")
                .switchMap(x -> Observable.interval(1, TimeUnit.SECONDS)
                .startWith(-1L)
                .map(t -> t + 1)
                .takeUntil(shown))
                .subscribe(t -> timer.onNext(t));

        // skip(1) drops the first combination, and the key selector compares isReady, so
        // "interstitial_ready" is published only when readiness flips, not on every input change.
        Observable.combineLatest(
                timerPassed,
                interstitialLoaded.distinctUntilChanged(),
                Observable.combineLatest(
                        promoVideoLoadedSubject,
                        promoStaticLoadedSubject,
                        isHardPromoSubject,
                        (v, s ,h) -> v || s || h).distinctUntilChanged(),
                (timer, commercial, promo) -> {
                    // Example: timer passed, no commercial loaded, a promo cached but
                    // isCrossPromoVideoNeeded false gives not ready; with the flag true it gives
                    // ready.
                    isReady.onNext(timer && (commercial || (promo && AdInstance.isCrossPromoVideoNeeded)));
                    // Key/value pairs passed as the payload of the published event.
                    return new Object[]{"value", isReady.getValue(), "timer_passed", timer,
                            "commercial", commercial, "promo", promo};
                })
                .skip(1)
                .distinctUntilChanged(x -> isReady.getValue())
                .subscribe(a -> Rx.publish(events, "interstitial_ready", TAG, a));

        // Requests stop after "ad_disabled", and only the first request in any 5-second window
        // passes. In the true branch, concat with first() shows the first available source. If
        // none is available, first() errors, which is logged and swallowed, so the request stream
        // stays subscribed.
        Observable<Boolean> showObservable = Rx.subscribeVoid("show_interstitial")
                .takeUntil(adDisabled)
                .throttleFirst(5000, TimeUnit.MILLISECONDS)
                .map(x -> isReady.getValue())
                .share();

        // Logs the seconds still to wait; this can be zero or negative when the timer has passed
        // but nothing is loaded.
        showObservable.filter(b -> !b)
                .subscribe(x -> Logger.w(RX, "remain: " + (DELAY - timer.getValue())));

        // show the first available: interstitial, promo video, promo static, hard promo
        showObservable.filter(b -> b)
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(x -> Observable.concat(
                        Observable.just(interstitialLoaded.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> Interstitial.show()),
                        Observable.just(promoVideoLoadedSubject.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> AdInstance.getInstance(AdInstance.activity)
                                        .ShowCrossPromoVideoBanner())
                                .doOnNext(v -> Rx.publish("promo_shown", TAG)),
                        Observable.just(promoStaticLoadedSubject.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> AdInstance.getInstance(AdInstance.activity)
                                        .ShowCrossPromoInterstitial())
                                .doOnNext(v -> Rx.publish("promo_shown", TAG)),
                        Observable.just(isHardPromoSubject.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> HardPromo.show())
                                .doOnNext(v -> Rx.publish("promo_shown", TAG)))
                        .first()
                        .doOnError(e -> Logger.w(RX, "no Interstitial"))
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(x -> {}, e -> Logger.e(RX, e));
    }

    /**
     * Any close republishes "restart_timer" on the same bus, where the subscription in init begins
     * a new count from 0.
     */
    private static void merge(SerializedSubject<Map<String, Object>, Map<String, Object>> events) {
        Observable.merge(Rx.subscribe(events, "interstitial_closed"),
                Rx.subscribe(events, "promo_closed"))
                .subscribe(x -> Rx.publish(events, "restart_timer", TAG));
    }

    /**
     * The incoming event map is ignored; only the current loaded flag is reported.
     */
    static void publishCommercialLoaded(SerializedSubject events, Map x) {
        Rx.publish(events, "commercial_is_loaded", TAG, "value", interstitialLoaded.getValue());
    }

    /**
     * The event payload is ignored; used to turn "interstitial_loaded" into true.
     */
    static Boolean returnTrue(Map v) {
        return true;
    }

    static Boolean returnFalse(Map v) {
        return false;
    }

    static void setInterstitialLoaded(Boolean l) {
        interstitialLoaded.onNext(l);
    }

    static Object extractValue(Map m) {
        return m.get("value");
    }

    static void completeTimer(Void b) {
        // onCompleted is terminal for this subject.
        timer.onCompleted();
    }

    static void logInterstitialDelay(Long d) {
        Logger.i(RX, "Interstitial delay: " + d);
    }

    static void setDelay(Long c) {
        DELAY = c;
    }

    /**
     * Reads interstitial_delay from the am_project.txt asset on the io scheduler, defaulting to
     * REGLAMENT_DELAY when the key is missing. A failed read or bad JSON errors the stream, which
     * is logged, and DELAY keeps its default.
     */
    static Observable<Long> getDelayFromAmProject(Activity context) {
        // Parsing runs inside concatMap, so a JSONException from the constructor reaches onError
        // instead of being thrown.
        return Observable.fromCallable(() -> AssetsUtils.getAllFileData(context, "am_project.txt"))
            .concatMap(s -> Observable.fromCallable(() -> new JSONObject(s)))
            .map(jo -> jo.optLong("interstitial_delay", REGLAMENT_DELAY))
            .subscribeOn(Schedulers.io());
    }
}
