/*
 * Drives an in-app banner ad through named events. Lifecycle, visibility and ad-network events
 * arrive as observables, and banner commands and size reports go out through Rx.publish. init
 * wires every reaction once. makeUp builds a Substrate container for each created activity and
 * either shows it in a PopupWindow (Unity projects, the default) or adds it to the activity's
 * content view. A show_banner request hides the current view and publishes banner_enable. A loaded
 * view is placed in the substrate with an optional cross, shown and refreshed on a timer; a
 * failure falls back to a promo banner and retries after 15 seconds. All state is static and
 * shared, and ad_disabled ends every chain.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ssd.events.Event;
import com.ssd.events.SdkListener;
import com.ssd.utils.Dips;
import com.ssd.utils.Logger;
import com.ssd.utils.Substrate;
import com.ssd.utils.Views;
import com.ssd.utils.info.DeviceInfo;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.GroupedObservable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

public class Banner {

    private static final String TAG = "Banner";
    /**
     * Milliseconds between a banner_shown and the next scheduled show_banner, until
     * set_banner_refresh_rate replaces it.
     */
    private static final int DEFAULT_REFRESH_RATE = 15000;
    public static final String BANNER_ENABLE = "banner_enable";
    public static final String BANNER_DISABLE = "banner_disable";
    public static final String BANNER_LOAD = "banner_load";
    public static final String BANNER_GET = "banner_get";

    private static PopupWindow popupWindow;

    private static int refreshRate = DEFAULT_REFRESH_RATE;
    /**
     * Last ad view handed over through banner_get. It is null until then and again after
     * ad_disabled, and sdkListener sends it out with banner_loaded.
     */
    private static BehaviorSubject<View> bannerViewObj = BehaviorSubject.create((View) null);
    /**
     * View currently placed in the substrate, either an ad or a promo view. It starts as null, so
     * readers skip that first replayed value.
     */
    private static BehaviorSubject<View> bannerView = BehaviorSubject.create((View) null);
    /**
     * Selects popup mode. It starts true and is replaced once by the project_type from the first
     * app_json.
     */
    private static BehaviorSubject<Boolean> unity =
            BehaviorSubject.create(true);
    /**
     * First ad_sdk_config_json payload, or null if none arrives within 5 seconds; parseAdSdkConfig
     * reads it as a snapshot.
     */
    private static BehaviorSubject<JSONObject> adSdkConfigJson = BehaviorSubject.create((JSONObject) null);
    private static Substrate substrate;
    private static AdInstance adInstance;
    private static BannerInterface bannerInterface;
    private static ImageView bannerCross;
    private static RelativeLayout imageViewRL;
    private static Substrate.HPosition hPosition;
    private static Substrate.VPosition vPosition;

    /**
     * Callbacks passed with banner_load. They turn the network's load, failure and click reports
     * into banner_loaded, banner_failed and banner_clicked events tagged with the network name.
     */
    private static SdkListener sdkListener = new SdkListener() {
        @Override
        public void request(String sdk) {
            Logger.d(TAG, "request: " + sdk);
        }

        @Override
        public void closed(String sdk) {
        }

        @Override
        public void loaded(String sdk) {
            // The view sent is whatever banner_get stored last, not a view taken from the
            // callback.
            Rx.publish("banner_loaded", sdk, "value", bannerViewObj.getValue());
        }

        @Override
        public void failed(String sdk) {
            Rx.publish("banner_failed", sdk, "value", "undefined");
        }

        @Override
        public void shown(String sdk) {
        }

        @Override
        public void clicked(String sdk) {
            Rx.publish("banner_clicked", sdk);
        }
    };

    static {
        // Only the first app_json counts: project_type "unity" keeps popup mode, and any other
        // value switches to adding the substrate to the activity content view.
        Observable<JSONObject> onAppJson = Rx.subscribe("app_json", JSONObject.class)
                .take(1);

        onAppJson.map(json -> json.optString("project_type"))
                .map(projectType -> projectType.equals("unity"))
                .subscribe(isUnity -> unity.onNext(isUnity));

        Observable<JSONObject> onAdSdkConfigJson = Rx.subscribe("ad_sdk_config_json", JSONObject.class);

        // Waits at most 5 seconds for the first config. On timeout only a warning is logged and
        // adSdkConfigJson stays null, so no activity is excluded and positions come from
        // AdInstance.
        onAdSdkConfigJson.take(1)
                .timeout(5000, TimeUnit.MILLISECONDS)
                .subscribe(adSdkConfig -> adSdkConfigJson.onNext(adSdkConfig),
                        e -> Logger.w("Rx", "Banner: ad_sdk_config.txt not found"));
    }


    /**
     * Shared single emission that ends almost every stream below through takeUntil, so no banner
     * reaction runs after ad_disabled.
     */
    private static Observable<Void> adDisabled =
            Rx.subscribeVoid("ad_disabled").take(1).share();
    /**
     * banner_visible events carry a map whose "value" must be a Boolean, or the cast fails.
     */
    private static Observable<Boolean> bannerVisible = Rx.subscribe("banner_visible")
            .takeUntil(adDisabled)
            .cast(Map.class)
            .map(m -> m.get("value"))
            .cast(Boolean.class);
    /**
     * Only the hide requests; init publishes banner_disable for each one.
     */
    private static Observable<Boolean> stopBanner = bannerVisible.filter(f -> !f);
    /**
     * share lets the many chains in init reuse one subscription per lifecycle event instead of
     * subscribing again for each.
     */
    private static Observable<Activity> onCreate = Rx.subscribeToLifecycle("activity_on_create")
            .takeUntil(adDisabled)
            .share();

    private static Observable<Activity> onResume = Rx.subscribeToLifecycle("activity_on_resume")
            .takeUntil(adDisabled)
            .share();

    private static Observable<Activity> onAttachedToWindow =
            Rx.subscribeToLifecycle("activity_on_attached_to_window")
                    .takeUntil(adDisabled)
                    .share();

    private static Observable<Activity> onPause = Rx.subscribeToLifecycle("activity_on_pause")
            .takeUntil(adDisabled)
            .share();

    private static Observable<Activity> onDestroy = Rx.subscribeToLifecycle("activity_on_destroy")
            .takeUntil(adDisabled);

    private static Observable<Void> bannerShown = Rx.subscribeVoid("banner_shown")
            .takeUntil(adDisabled)
            .share();

    private static Observable<Void> showBanner = Rx.subscribeVoid("show_banner")
            .takeUntil(adDisabled)
            .share();

    /**
     * The "value" entry of banner_loaded, i.e. the view sent by sdkListener.loaded.
     */
    private static Observable<View> bannerLoaded = Rx.subscribe("banner_loaded")
            .takeUntil(adDisabled)
            .map(m -> m.get("value"))
            .cast(View.class)
            .share();

    private static Observable<View> promoBannerLoaded = Rx.subscribe("promo_banner_loaded", View.class)
            .takeUntil(adDisabled)
            .share();

    private static Observable<View> bannerGet = Rx.subscribe(BANNER_GET)
            .takeUntil(adDisabled)
            .map(m -> m.get("value"))
            .cast(View.class);

    /**
     * Current visibility as last set by banner_visible, with repeats removed; true until told
     * otherwise. It gates the failure fallback, show requests and popup display.
     */
    private static BehaviorSubject<Boolean> bannerVisibleState
            = BehaviorSubject.create(true);

    /**
     * Must run once before banners can show, and after makeUp has set adInstance, substrate and
     * the cross; every subscription lives until ad_disabled.
     */
    static void init(final SerializedSubject<Map<String, Object>, Map<String, Object>> events) {

        // An ad view from banner_get is placed right away unless it already has a parent. It is
        // then remembered, and banner_load goes out with the current activity and sdkListener.
        bannerGet.subscribe(v -> {
            if (v.getParent() == null) {
                setView(v);
            }
            bannerViewObj.onNext(v);
            Rx.publish(BANNER_LOAD, TAG,
                    "Activity", adInstance.currentActivity,
                    "sdkListener", sdkListener);
        });

        stopBanner.subscribe(x -> {
            Rx.publish(BANNER_DISABLE, TAG);
        });
        // distinctUntilChanged stops a repeated true or false from re-emitting, so chains that
        // skip the replayed state react only to real changes.
        bannerVisible.distinctUntilChanged()
                .subscribe(v -> {
                    bannerVisibleState.onNext(v);
                }, e -> Logger.e(e), () -> {
                    bannerVisibleState.onCompleted();
                });
        // The cross and banner toggle together: hidden on show_banner, pause, failure or disable;
        // shown on banner_shown or a loaded promo. skipUntil waits for the first non-initial
        // bannerView value, since before that bannerView holds null.
        Observable.merge(
                Observable.merge(
                        showBanner,
                        onPause,
                        Rx.subscribeVoid("banner_failed"),
                        Rx.subscribeVoid(BANNER_DISABLE)
                ).map(v -> {
                    return View.INVISIBLE;
                }),
                Observable.merge(
                        bannerShown,
                        Rx.subscribeVoid("promo_banner_loaded")
                ).map(v -> {
                    return View.VISIBLE;
                })
        ).takeUntil(adDisabled)
                .skipUntil(bannerView.skip(1))
                .subscribe(v -> {
                    bannerCross.setVisibility(v);
                    bannerView.getValue().setVisibility(v);
                });
        // For each resumed activity, until that same activity pauses, each show_banner starts a
        // wait for banner_loaded or banner_failed. If neither arrives within 15 seconds,
        // banner_failed with value "timeout" is published and retry restarts the wait. A later
        // show_banner replaces the wait, and hiding the banner ends it.
        onResume.switchMap(ar ->
                Rx.subscribeVoid("show_banner")
                        .takeUntil(onPause.filter(ap -> ar == ap))
                        .switchMap(v -> {
                            return Rx.subscribeVoid("banner_loaded")
                                    .mergeWith(Rx.subscribeVoid("banner_failed"))
                                    .take(1)
                                    .timeout(15000, TimeUnit.MILLISECONDS)
                                    .doOnError(vv -> Rx.publish("banner_failed", TAG, "value", "timeout"))
                                    .retry()
                                    .takeUntil(bannerVisibleState.filter(visible -> !visible));
                        })
        ).subscribe();


        // Failure fallback, run on the computation scheduler and only while visible. For sender
        // "admob_banner", show_promo_banner goes out tagged "Banner@AdmobBanner", and 15 seconds
        // later show_banner follows with the same tag. A newer failure restarts the timer and a
        // pause cancels it.
        Rx.subscribeOnComputation("banner_failed", String.class)
                .takeUntil(adDisabled)
                .filter(x -> bannerVisibleState.getValue())
                .concatMap(Banner::formatEventSender)
                .doOnNext(s -> {
            Rx.publish("show_promo_banner", TAG + "@" + s);
        })
                .switchMap(s -> Observable.timer(15000, TimeUnit.MILLISECONDS)
                        .takeUntil(onPause)
                        .map(v -> TAG + "@" + s)
                )
                .subscribe(s -> {
                    Rx.publish("show_banner", s);
                });

        // Waits 100 ms after each ad view load before announcing banner_shown, which makes the
        // views visible and starts the refresh timer.
        bannerLoaded
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    Rx.publish("banner_shown", TAG);
                });

        // Each new ad or promo view in a resumed activity becomes bannerView; the substrate is
        // then cleared and refilled with it and the cross, and its size is published in dips.
        // distinctUntilChanged at both levels stops a repeated resume or a repeated view from
        // redoing this work. Promo views pass both before and after the first ad view.
        onResume.distinctUntilChanged()
                .switchMap(a ->
                        Observable.merge(bannerLoaded,
                                        promoBannerLoaded.takeUntil(bannerLoaded)
                                                .concatWith(promoBannerLoaded)
                                )
                                .distinctUntilChanged()
                                .doOnNext(view -> {
                                    bannerView.onNext(view);
                                })
                                .map(v -> a)
                ).subscribe(context -> {
            substrate.removeAllViews();
            setView(bannerView.getValue());
            enableCross(context);
            RelativeLayout.LayoutParams bannerParams =
                    (RelativeLayout.LayoutParams) bannerView.getValue().getLayoutParams();
            Rx.publish("banner_height", TAG, "value", Dips.pixelsToIntDips(bannerParams.height, context));
            Rx.publish("banner_width", TAG, "value", Dips.pixelsToIntDips(bannerParams.width, context));
        });

        // A new rate takes effect at the next banner_shown, because the timer reads refreshRate
        // when it is built; values must be Integer.
        Rx.subscribe("set_banner_refresh_rate")
                .takeUntil(adDisabled)
                .map(m -> m.get("value"))
                .cast(Integer.class)
                .subscribe(r -> {
                    refreshRate = r;
                });

        // Refresh: each banner_shown starts a refreshRate timer (15000 ms by default) that
        // publishes show_banner tagged "Banner@Scheduled". A newer banner_shown restarts it and a
        // pause cancels it.
        bannerShown
                .switchMap(v -> {
                    return Observable.timer(refreshRate, TimeUnit.MILLISECONDS).takeUntil(onPause);
                }).subscribe(v -> {
            Rx.publish("show_banner", TAG + "@" + "Scheduled");
        });

        // On each show_banner in a resumed activity while visible, banner_enable is published. If
        // banner_get has not supplied an ad view, a promo is requested first with the tag
        // "Banner@NotInterface".
        onResume.distinctUntilChanged()
                .switchMap(a -> {
                    return showBanner.map(v -> a);
                }).filter(v -> bannerVisibleState.getValue())
                .subscribe(a -> {
                    if (bannerViewObj.getValue() == null) {
                        Rx.publish("show_promo_banner", TAG + "@" + "NotInterface");
                    }
                    Rx.publish(BANNER_ENABLE, TAG);
                });

        // Runs once: hides the popup, empties and detaches the substrate, reports a 0 x 0 banner,
        // and completes both view subjects so chains built on them end.
        adDisabled.subscribe(x -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (substrate != null) {
                substrate.removeAllViews();
                substrate.destroyDrawingCache();
                Views.removeFromParent(substrate);
            }
            Rx.publish("banner_height", TAG, "value", 0);
            Rx.publish("banner_width", TAG, "value", 0);
            bannerView.onNext(null);
            bannerView.onCompleted();
            bannerViewObj.onNext(null);
            bannerViewObj.onCompleted();

            Rx.publish(BANNER_DISABLE, TAG);
        });


        // Rebuilds the container for every created activity, and again for the latest activity
        // whenever the unity flag changes. Since unity starts true, the first build can happen in
        // popup mode before app_json arrives.
        Observable.combineLatest(unity, onCreate,
                (aVoid, activity) -> activity)
                .subscribe(
                        Banner::makeUp,
                        e -> Logger.e(e)
                );

        // Three triggers ask for a banner: the activity attaching to its window, an activity
        // resuming after its own pause before being destroyed, and visibility switching back to
        // true.
        Observable.merge(
                onAttachedToWindow.map(activity -> {
                    return Pair.create(activity, "OnAttached");
                }),
                onPause.flatMap(ap ->
                        onResume.takeUntil(onDestroy.filter(ad -> ad == ap))
                                .filter(ar -> ar == ap)
                                .groupBy(ar -> ar == substrate.getContext())
                                // resumed in another activity than the one holding the banner: build it again
                                .concatMap(group -> !group.getKey() ? group.doOnNext(Banner::makeUp) : group)
                                .take(1)
                                .delay(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(activity -> {
                                    // Tagged Pause|Resume. After the possible makeUp rebuild, the
                                    // 500 ms delay is followed by a switch to the main thread,
                                    // where the popup is shown.
                                    return Pair.create(activity, "Pause|Resume");
                                })
                ),
                onResume.distinctUntilChanged()
                        .switchMap(a ->
                                bannerVisibleState.skip(1)
                                        .filter(v -> v)
                                        .map(v -> a)
                        )
                        .map(activity -> {
                            // skip(1) ignores the replayed current state, so only a later change
                            // to true triggers here.
                            return Pair.create(activity, "Visible");
                        })
        ).filter(x -> bannerVisibleState.getValue())
                .doOnNext(pair -> {
                    // In popup mode a popup that is not already showing is opened. It copies the
                    // activity's system UI flags onto its content and is placed at offset 0,0 with
                    // the gravity from gravity().
                    if (unity.getValue() && !popupWindow.isShowing()) {
                        popupWindow.getContentView()
                                .setSystemUiVisibility(pair.first.getWindow()
                                        .getDecorView().getSystemUiVisibility());
                        popupWindow.showAtLocation(pair.first.getWindow()
                                        .getDecorView().getRootView(), gravity(),
                                0, 0);
                    }
                })
                .concatMap(pair ->
                                parseAdSdkConfig("excluded_classes", pair.first)
                                        .isEmpty()
                                        .concatMap(isEmpty -> {
                                            // An activity whose class name is listed in
                                            // excluded_classes gets no show_banner; isEmpty being
                                            // true means no entry matched.
                                            return isEmpty ? Observable.just(pair) :
                                                    Observable.empty();
                                        })
                ).subscribe(pair -> {
            // The tag names the trigger, e.g. "Banner@OnAttached".
            Rx.publish("show_banner", TAG + "@" + pair.second);
        }, e -> Logger.e(e));
        // In popup mode a pause or a switch to hidden dismisses the popup, and this chain ends for
        // good once the project is not Unity. Pause values are mapped to null only so they can
        // merge with the Boolean stream.
        onPause.map(v -> (Object) null)
                .mergeWith(bannerVisibleState.filter(v -> !v))
                .takeUntil(unity.filter(isUnity -> !isUnity))
                .filter(x -> popupWindow.isShowing())
                .subscribe(a -> {
                    popupWindow.dismiss();
                }, e -> Logger.e(e));
    }

    /**
     * Capitalizes each underscore-separated part and joins them, so "admob_banner" gives
     * "AdmobBanner". If a part is empty, as in "a__b", substring throws and the original string is
     * returned unchanged.
     */
    static Observable<String> formatEventSender(final String e) {
        return Observable.fromCallable(() -> e.split("_"))
                .concatMap(a -> Observable.range(0, a.length)
                        .map(i -> a[i])
                )
                .map(w -> w.substring(0, 1).toUpperCase() + w.substring(1))
                .collect(StringBuilder::new,
                        StringBuilder::append)
                .map(StringBuilder::toString)
                .onErrorReturn(th -> e);
    }

    /**
     * Reads the config snapshot taken at call time and yields each object in the named array whose
     * "name" equals the activity's fully qualified class name. A missing config or array, or any
     * error, gives an empty result.
     */
    private static Observable<JSONObject> parseAdSdkConfig(final String arrayName, final Activity activity) {
        return Observable.just(adSdkConfigJson.getValue())
                .filter(jo -> jo != null)
                .map(jo -> jo.optJSONArray(arrayName))
                .filter(ja -> ja != null)
                .flatMap(ja -> {
                    return Observable.range(0, ja.length())
                            .map(ja::optJSONObject);
                })
                .filter(jo -> {
                    return jo.optString("name") != null &&
                            jo.optString("name").equals(activity.getClass().getName());
                })
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Uses the first matching "included_classes" entry that has a banner_position. "x" and "y"
     * must match the enum constant names. Without such an entry, or when it lacks "x" or "y", the
     * position comes from the AdInstance settings.
     */
    private static Observable<Pair<Substrate.HPosition, Substrate.VPosition>> getBannerPosition(Activity activity) {
        return parseAdSdkConfig("included_classes", activity)
                .map(jo -> jo.optJSONObject("banner_position"))
                .filter(jo -> jo != null)
                .concatMap(jo -> {
                    return Observable.zip(
                            Observable.just(jo.optString("x", null))
                                    .filter(x -> x != null)
                                    .map(Substrate.HPosition::valueOf),
                            Observable.just(jo.optString("y", null))
                                    .filter(y -> y != null)
                                    .map(Substrate.VPosition::valueOf),
                            (x, y) -> Pair.create(x, y)
                    );
                }).defaultIfEmpty(Pair.create(Substrate.HPosition.detectPosition(
                        AdInstance.getInstance(activity).horizontalBannerPosition()),
                        Substrate.VPosition.detectPosition(AdInstance.getInstance(activity).verticalBannerPosition())));
    }

    /**
     * The cross is added only when AdInstance enables it. The old container is detached first
     * because setImgParams replaces it with a new one.
     */
    private static void enableCross(Context context) {
        if (adInstance.enableCross()) {
            Views.removeFromParent(imageViewRL);
            setImgParams(context);
            substrate.addView(imageViewRL, hPosition, vPosition);
        }
    }

    /**
     * The cross is a square 3/7 of the banner height: a 150 px banner gives 450/7 = 64 px. The
     * branches below pin it to a top or bottom and left or right edge of its container; they
     * compare lowercase position names, and when none matches no rule is added.
     */
    private static void setImgParams(Context context) {
        RelativeLayout.LayoutParams bannerParams =
                (RelativeLayout.LayoutParams) bannerView.getValue().getLayoutParams();
        String verticalBannerPosition = vPosition.toString();
        String horizontalBannerPosition = hPosition.toString();
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                bannerParams.height * 3 / 7, bannerParams.height * 3 / 7);
        if (verticalBannerPosition.equals("top") && horizontalBannerPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("bottom") && horizontalBannerPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("center") && horizontalBannerPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("top") && horizontalBannerPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("bottom") && horizontalBannerPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("center") && horizontalBannerPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (verticalBannerPosition.equals("top") && horizontalBannerPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (verticalBannerPosition.equals("bottom") && horizontalBannerPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (verticalBannerPosition.equals("center") && horizontalBannerPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        bannerCross.setLayoutParams(imgParams);
        // The cross leaves the previous container before joining the new one, since a view can
        // have only one parent.
        if (imageViewRL != null) {
            imageViewRL.removeView(bannerCross);
        }
        imageViewRL = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams;
        // The container grows by the cross: a 320 x 150 px banner with a 64 px cross gives 384 x
        // 182 px. A MATCH_PARENT banner keeps full width and only its height grows.
        if (bannerParams.width != RelativeLayout.LayoutParams.MATCH_PARENT) {
            containerParams = new RelativeLayout.LayoutParams(
                    bannerParams.width + imgParams.width, bannerParams.height + imgParams.height / 2);
        } else {
            containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, bannerParams.height + imgParams.height / 2);
        }
        imageViewRL.setLayoutParams(containerParams);
        imageViewRL.addView(bannerCross);
    }

    /**
     * Popup gravity follows only the vertical position, and any value other than TOP or CENTER
     * gives BOTTOM.
     */
    private static int gravity() {
        int gravity;
        switch (vPosition) {
            case TOP:
                gravity = Gravity.TOP;
                break;
            case CENTER:
                gravity = Gravity.CENTER;
                break;
            default:
                gravity = Gravity.BOTTOM;
        }
        return gravity;
    }

    /**
     * Rebuilds per-activity state: the AdInstance, the position, a new substrate and a new cross.
     * init's chains use substrate, adInstance, popupWindow and bannerCross, so this must have run
     * before they fire.
     */
    static void makeUp(Activity context) {
        int popupWidth;
        int popupHeight;
        float crossSize;

        adInstance = AdInstance.getInstance(context);

        // No scheduler is involved, so the positions are set by the time subscribe returns and
        // before the substrate is built.
        getBannerPosition(context).subscribe(pair -> {
            hPosition = pair.first;
            vPosition = pair.second;
        });

        Views.removeFromParent(substrate);
        substrate = new Substrate(context);

        if (unity.getValue()) {
            // Cross size in dips is integer 3/7 of the banner height: 38 on tablets (270/7) and 21
            // on phones (150/7). The popup holds banner plus cross: 341 x 60.5 dips on phones
            // (320+21 by 50+10.5) and 766 x 109 on tablets.
            crossSize = DeviceInfo.isTablet(context) ? 90 * 3 / 7 : 50 * 3 / 7;
            popupWidth = Dips.dipsToIntPixels(DeviceInfo.isTablet(context) ? 728 + crossSize : 320 + crossSize, context);
            popupHeight = Dips.dipsToIntPixels(DeviceInfo.isTablet(context) ? 90 + crossSize / 2 : 50 + crossSize / 2, context);
            popupWindow = new PopupWindow(popupWidth, popupHeight);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView(substrate);
        } else {
            // Without a popup, the substrate is added over the activity's content with its default
            // layout params.
            context.addContentView(substrate, substrate.generateDefaultLayoutParams());
        }

        bannerCross = new ImageView(context);
        bannerCross.setImageDrawable(loadDrawableFromAssets(context, "cross.png"));
        // A tap on the cross logs the click, publishes cross_clicked and calls
        // Event.showInnerInApp.
        bannerCross.setOnClickListener(view -> {
            Logger.i(TAG, "Cross clicked");
            Rx.publish("cross_clicked", TAG);
            Event.showInnerInApp();
        });
    }

    /**
     * Returns null if the asset can't be opened or decoded. The stream is closed in every case,
     * and errors from close are ignored.
     */
    private static Drawable loadDrawableFromAssets(Context context, String path) {
        InputStream inputStream = null;
        Drawable drawable = null;
        try {
            inputStream = context.getAssets().open(path);
            drawable = Drawable.createFromStream(inputStream, null);
        } catch (Exception e) {
            return drawable;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return drawable;
    }

    /**
     * A view can have only one parent, so it is detached before being added at the current
     * positions.
     */
    private static void setView(View view) {
        Views.removeFromParent(view);
        substrate.addView(view, hPosition, vPosition);
    }

    /**
     * A null argument is ignored, keeping the earlier interface.
     */
    static void setBannerInterface(BannerInterface bannerInterfaceSdk) {
        if (bannerInterfaceSdk != null) {
            bannerInterface = bannerInterfaceSdk;
        }
    }
}
