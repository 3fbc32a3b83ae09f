/*
 * Declares no members of its own; an implementer needs only AppView's.
 */
package com.xa.heard.view;

public interface SettingView extends AppView {
}
