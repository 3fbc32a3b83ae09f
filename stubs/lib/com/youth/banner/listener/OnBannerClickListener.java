// Stand-in for the Banner library's click listener (1.4 API), written for this project from its
// callers (HeardFragment and TaskFragment, which read position - 1).
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /** position is 1-based: the first image is 1. */
    void OnBannerClick(int position);
}
