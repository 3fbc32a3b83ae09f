/*
 * Supplies the device and receives task lists, plus one setter for each piece of playback state.
 * These cover name, images, index, totals, durations, volume, mute, stop, play, position and next,
 * previous, pause and resume signals. Resource loading reports success with no value or failure
 * with a String.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;

public interface DevicePlayView extends AppView {
    DevicesBean getDevice();

    void getTaskSuccess(GetTaskListRespBean bean);

    void setBackImg(String poster);

    void setPlayName(String name);

    void setResTotal(int total);

    void setResPoster(String url);

    void setResIndex(String text);

    void setResDuration(int duration);

    void setNext();

    void setPrev();

    void setStop(boolean stop);

    void setMute(boolean mute);

    void setVol(int vol);

    void setTotal(int duration);

    void setPause();

    void setPlay(boolean play);

    void setPos(float pos);

    void setPos1(float pos1);

    void setImg(String poster);

    void setResume();

    void getResFail(String string);

    void getResSucc();
}
