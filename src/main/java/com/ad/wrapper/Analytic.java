/*
 * Builds analytic events from other events on the event bus. init sets up four pipelines. It
 * stores the first "app_json" payload in a BehaviorSubject. It copies that JSON's "versions"
 * entries into a shared map. It answers each "session_start" analytic event with an "sdk_info"
 * analytic event carrying a copy of that map. It turns interstitial, rewarded and promo "shown"
 * events into "video_show" analytic events tagged with a video type. All state sits in static
 * subjects, and each call to init adds another full set of subscriptions, so each event would then
 * be published once per call.
 */
package com.ad.wrapper;

import com.ssd.utils.Logger;
import com.ssd.utils.Strings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

final class Analytic {
    private static final String TAG = "Analytic";

    private static final String SDK_INFO = "sdk_info";
    private static final String VIDEO_SHOW = "video_show";
    private static final String SESSION_START = "session_start";

    /**
     * Starts with an empty JSONObject, so subscribing in init runs loadVersions at once. That pass
     * finds no "versions" and emits nothing, and the loaded JSON arrives as the second value.
     */
    private static BehaviorSubject<JSONObject> appJson = BehaviorSubject.create(new JSONObject());

    /**
     * This map is changed in place through getValue().putAll and never emitted again, so readers
     * use getValue(). If a key is loaded again, its new value replaces the old one.
     */
    private static BehaviorSubject<Map<String, String>> versions =
            BehaviorSubject.create(new HashMap());

    static void init(SerializedSubject<Map<String, Object>, Map<String, Object>> events) {
        // take(1) means only the first app_json payload is used. A value that is not a JSONObject
        // fails the cast, goes to logAppJsonError and ends this pipeline.
        Rx.subscribe(events, "app_json")
                .take(1)
                .map(Analytic::extractAppJsonValue)
                .cast(JSONObject.class)
                .subscribe(Analytic::onAppJsonLoaded, Analytic::logAppJsonError);

        appJson.concatMap(Analytic::loadVersions)
                .subscribe(Analytic::ignore, Analytic::logAnalyticEventError);

        // Only events whose value is "session_start" pass the filter. The sdk_info events this
        // pipeline publishes under the same "analytic_event" name have the value "sdk_info", so
        // they do not feed back into it.
        Rx.subscribe(Wrapper.events, "analytic_event")
                .map(Analytic::extractEventValue)
                .cast(String.class)
                .filter(Analytic::isSessionStart)
                .concatMap(event-> newVersionedMap(event))
                .subscribe(Analytic::publishSdkInfo, Analytic::logSdkInfoError);

        // For interstitials, the sender becomes the video type when it is present, not null and
        // not empty. For example, an event with no "sender" key leaves the inner stream empty, and
        // defaultIfEmpty supplies "unknown_commercial". Rewarded events always map to "Reward" and
        // promo events to "inner".
        Observable.merge(
                Rx.subscribe(Wrapper.events, "interstitial_shown")
                        .concatMap(shown -> Observable.just(shown)
                                .filter(Analytic::hasSender)
                                .map(Analytic::getSender)
                                .filter(Analytic::isNotNull)
                                .cast(String.class)
                                .filter(Analytic::isNotEmpty)
                                .defaultIfEmpty("unknown_commercial")),
                Rx.subscribe(Wrapper.events, "rewarded_shown")
                        .map(Analytic::rewardedName),
                Rx.subscribe(Wrapper.events, "promo_shown")
                        .map(Analytic::innerName)
                )
                .concatMap(videoType-> newVideoTypeMap(videoType))
                .subscribe(Analytic::publishVideoShow, Analytic::logVideoShowError);
    }

    static Object extractAppJsonValue(Map m) {
        return m.get("value");
    }

    static void onAppJsonLoaded(JSONObject jo) {
        appJson.onNext(jo);
    }

    static void logAppJsonError(Throwable e) {
        Logger.e(TAG, e);
    }

    // Copies every entry of the app json's "versions" object into the versions map
    static Observable<Map<String, String>> loadVersions(JSONObject jo) {
        // The parameter is not used. Inside appJson's concatMap, getValue() is already the value
        // just emitted. For each index from 0 to names().length() - 1, the name and its optString
        // value are zipped into a one-entry map. For example, {"versions":{"sdk":"1.2"}} gives
        // range(0,1), which adds sdk=1.2. A missing "versions" object is dropped by the null
        // filter.
        return Observable.just(appJson.getValue().optJSONObject("versions"))
                .filter(new Func1() {
                    public Object call(Object o) {
                        return o != null;
                    }
                })
                .concatMap(new Func1() {
                    public Object call(Object o) {
                        JSONObject vs = (JSONObject) o;
                        return Observable
                                .range(0, vs.names().length())
                                .concatMap(new Func1() {
                                    public Object call(Object o) {
                                        Integer i = (Integer) o;
                                        return Observable
                                                .zip(Observable.fromCallable(new Callable() {
                                                            public Object call() throws Exception {
                                                                return vs.names().getString(i);
                                                            }
                                                        }),
                                                        Observable.fromCallable(new Callable() {
                                                            public Object call() throws Exception {
                                                                return vs.optString(
                                                                        vs.names().getString(i));
                                                            }
                                                        }),
                                                        new Func2() {
                                                            public Object call(Object o, Object o2) {
                                                                return
                                                                        Collections.singletonMap((String) o, (String) o2);
                                                            }
                                                        }
                                                )
                                                .doOnNext(new Action1() {
                                                    public void call(Object o) {
                                                        // This copy into the shared map is the real result.
                                                        // The emitted maps themselves are discarded by
                                                        // ignore.
                                                        versions.getValue().putAll((Map) o);
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    static void ignore(Map x) {}

    static void logAnalyticEventError(Throwable e) {
        Logger.e(TAG, e);
    }

    static Object extractEventValue(Map m) {
        return m.get("value");
    }

    static Boolean isSessionStart(String s) {
        return s.equals("session_start");
    }

    /**
     * vt is not used. Each session start gets a new map holding a snapshot of versions at that
     * moment, so later loads do not change maps that were already published.
     */
    static Observable<HashMap> newVersionedMap(String vt) {
        return Observable.just(new HashMap())
                .doOnNext(new Action1() {
                    public void call(Object o) {
                        HashMap m = (HashMap) o;
                        m.putAll(versions.getValue());
                    }
                });

    }

    /**
     * Published as an analytic event with value "sdk_info" and the versions snapshot under "map".
     */
    static void publishSdkInfo(HashMap m) {
        Rx.publish(Wrapper.events, "analytic_event", TAG,
                "value", SDK_INFO,
                "map", m);
    }

    static void logSdkInfoError(Throwable e) {
        Logger.e(TAG, e);
    }

    static Boolean hasSender(Map m) {
        return m.containsKey("sender");
    }

    static Object getSender(Map m) {
        return m.get("sender");
    }

    static Boolean isNotNull(Object o) {
        return o != null;
    }

    static Boolean isNotEmpty(String s) {
        return !Strings.isStringEmptyOrNull(s);
    }

    static String rewardedName(Map x) {
        return "Reward";
    }

    static String innerName(Map x) {
        return "inner";
    }

    /**
     * Each shown event gets its own map with a single "video_type" entry, which publishVideoShow
     * then sends as a "video_show" analytic event.
     */
    static Observable<HashMap> newVideoTypeMap(String vt) {
        return Observable.just(new HashMap())
                .doOnNext(new Action1() {
                    public void call(Object o) {
                        HashMap m = (HashMap) o;
                        m.put("video_type", vt);
                    }
                });
    }

    static void publishVideoShow(HashMap m) {
        Rx.publish(Wrapper.events, "analytic_event", TAG,
                "value", VIDEO_SHOW,
                "map", m);
    }

    static void logVideoShowError(Throwable e) {
        Logger.e(TAG, e);
    }

}
