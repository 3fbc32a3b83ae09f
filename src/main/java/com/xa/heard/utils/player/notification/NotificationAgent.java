package com.xa.heard.utils.player.notification;

import android.content.Context;
import android.support.v7.app.NotificationCompat;

import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;

/**
 * 前台播放通知消息接口
 */
public interface NotificationAgent {
    /**
     * 获得播放类状态通知消息构建器
     *
     * @param context  Context
     * @param manager  播放器
     * @param state    播放状态
     * @param playable 当前播放歌曲
     * @return NotificationCompat.Builder
     */
    NotificationCompat.Builder getBuilder(Context context, final PlayManager manager, int state, Song playable);

    /**
     * 新通知已推送
     */
    void afterNotify();
}
