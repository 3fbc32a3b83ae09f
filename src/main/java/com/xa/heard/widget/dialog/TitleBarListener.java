package com.xa.heard.widget.dialog;

import android.view.View;

/**
 * Receives taps on the left and right parts of a TitleBar.
 */
public interface TitleBarListener {
    void onLeftClick(View view);

    void onRightClick(View view);
}
