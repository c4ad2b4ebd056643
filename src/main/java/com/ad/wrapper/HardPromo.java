package com.ad.wrapper;

/**
 * The game's own full-screen promo, shown last when no interstitial or cross-promo is available.
 * The game registers a listener to take part.
 */
public final class HardPromo {
    public interface Listener {
        void show();
    }

    private static Listener listener;

    private HardPromo() {
    }

    /**
     * Passing null removes the listener; show then does nothing and hasListener is false.
     */
    public static void setListener(Listener hardPromoListener) {
        listener = hardPromoListener;
    }

    static boolean hasListener() {
        return listener != null;
    }

    static void show() {
        if (listener != null) {
            listener.show();
        }
    }
}
