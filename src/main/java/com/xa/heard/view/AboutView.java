/*
 * Screen contract with String callbacks for a check's success and failure.
 */
package com.xa.heard.view;

/**
 * 关于界面View
 */

public interface AboutView extends AppView {
    void checkSuccess(String url);

    void checkFail(String char_sequence);
}
