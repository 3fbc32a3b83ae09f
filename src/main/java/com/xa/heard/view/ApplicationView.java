/*
 * Declares no methods beyond AppView's show and hide loading calls.
 */
package com.xa.heard.view;

public interface ApplicationView extends AppView{
}
