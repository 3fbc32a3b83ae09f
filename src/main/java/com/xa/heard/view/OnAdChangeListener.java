package com.xa.heard.view;

import android.widget.TextView;

/**
 * ADTextView calls this after every text change, including the first text shown.
 */
public interface OnAdChangeListener {
	/***
	 * 
	 * @param mCurrentTextView
	 * 						当前TextView
	 * @param mCurrentIndex
	 * 						当前Index
	 */
	void DiyTextView(TextView mCurrentTextView, int mCurrentIndex);
}
