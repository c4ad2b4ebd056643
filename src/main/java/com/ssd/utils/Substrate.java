/*
 * Places a child view in a RelativeLayout by adding one horizontal and one vertical alignment
 * rule, each taken from an enum that can also be parsed from text. Both detectPosition methods
 * share one case-insensitive name lookup with a fallback, and addView builds fresh params from the
 * child's own size before adding the two rules.
 */
package com.ssd.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * A full-size layer that holds a view at one of nine positions, keeping the view's own size.
 */
public class Substrate extends RelativeLayout {

    public enum HPosition {
        LEFT(ALIGN_PARENT_LEFT), CENTER(CENTER_HORIZONTAL), RIGHT(ALIGN_PARENT_RIGHT);

        private final int rule;

        HPosition(int rule) {
            this.rule = rule;
        }

        @Override
        public String toString() {
            // Lower-case name, e.g. LEFT prints as left, which detectPosition accepts back because
            // it ignores case.
            return name().toLowerCase(Locale.US);
        }

        /**
         * Any other text, null included, is CENTER.
         */
        public static HPosition detectPosition(String position) {
            return detect(values(), position, CENTER);
        }
    }

    public enum VPosition {
        TOP(ALIGN_PARENT_TOP), CENTER(CENTER_VERTICAL), BOTTOM(ALIGN_PARENT_BOTTOM);

        private final int rule;

        VPosition(int rule) {
            this.rule = rule;
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.US);
        }

        /**
         * Any other text, null included, is BOTTOM.
         */
        public static VPosition detectPosition(String position) {
            return detect(values(), position, BOTTOM);
        }
    }

    /**
     * Matches by enum name ignoring case, e.g. "Top" gives TOP; equalsIgnoreCase is false for
     * null, so null reaches the fallback.
     */
    private static <T extends Enum<T>> T detect(T[] positions, String position, T fallback) {
        for (T p : positions) {
            if (p.name().equalsIgnoreCase(position)) {
                return p;
            }
        }
        return fallback;
    }

    public Substrate(Context context) {
        super(context);
    }

    public void addView(View view, HPosition hPosition, VPosition vPosition) {
        ViewGroup.LayoutParams own = view.getLayoutParams();
        // Only width and height carry over, so margins and rules on the old params are dropped; a
        // view with no params wraps its content.
        LayoutParams params = own == null
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(own.width, own.height);
        params.addRule(hPosition.rule);
        params.addRule(vPosition.rule);
        addView(view, params);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the whole layer.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
