package com.ssd.events;

/**
 * What an ad sdk reports about one ad unit; sdk is the reporting adapter's name.
 */
public interface SdkListener {
    /**
     * Reported right after a load starts; FullscreenAd only logs it.
     */
    void request(String sdk);

    void closed(String sdk);

    void loaded(String sdk);

    void failed(String sdk);

    void shown(String sdk);

    void clicked(String sdk);
}
