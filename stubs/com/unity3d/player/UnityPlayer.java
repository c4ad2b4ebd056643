// Stand-in for the Unity player (the engine is not part of this project): a view that takes the
// activity's calls and renders nothing.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Empty here, unlike Unity, whose quit shuts the player down.
     */
    public void quit() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /**
     * No engine takes the event, so none is consumed.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
