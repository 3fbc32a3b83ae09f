/*
 * Callbacks a playback view implements for resource detail, share URL, resource state, collect and
 * remove requests, each as a success and failure pair, plus two queries the view answers with its
 * current collect state and current Song.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.utils.player.model.Song;

public interface PlayView extends AppView{
    void getResDetailSuccess(ResBean.ItemsBean item);
    void getResDetailFail(String errMsg);
    void getShareUrlSuccess(ShareBean item);
    void getShareUrlFail(String errMsg);
    void getResStateSuccess(ResBean.ItemsBean item);
    void getResStateFail(String errMsg);
    void collectSuccess(String msg);
    void collectFail(String errMsg);
    void removeSuccess(AudioBean item);
    void removeFail(String errMsg);

    /**
     * Unlike the callbacks above, these two are read by the caller rather than pushed to the view.
     */
    int getCurrentCollecState();
    Song getCurrentSong();
}
