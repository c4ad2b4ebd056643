package com.ad.wrapper;

/**
 * A banner sdk; banners are asked for and handed over by events, so it has no members.
 */
public interface BannerInterface {
}
