/*
 * Static helpers turn server beans into Song queues and cached Songs into recent-play entries,
 * format millisecond times as minutes and seconds, and read the cover picture built into a local
 * audio file.
 */
package com.xa.heard.utils.player.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.xa.heard.model.bean.IndexDevicePushBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ResentPlayBean;
import com.xa.heard.utils.player.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * 播放相关的转换工具
 */

public class MediaUtils {

    /**
     * 设备推送的资源转为播放列表
     */
    public static List<Song> converTopush(List<IndexDevicePushBean.ItemsBean> items) {
        // Only id, title, duration and collect_id are copied, so path, profile and poster stay
        // null on these songs. items must not be null.
        List<Song> songs = new ArrayList<>();
        for (IndexDevicePushBean.ItemsBean item : items) {
            Song song = new Song();
            song.setId(item.getRes_id());
            song.setTitle(item.getName());
            song.setDuration(item.getDuration());
            song.setCollect_id(item.getCollect_id());
            song.setResource(true);
            songs.add(song);
        }
        return songs;
    }

    /**
     * 资源转为播放列表
     */
    public static List<Song> converToRes(List<ResBean.ItemsBean> items) {
        List<Song> songs = new ArrayList<>();
        for (ResBean.ItemsBean item : items) {
            songs.add(new Song(item));
        }
        return songs;
    }

    /**
     * 本地缓存的播放记录转为最近播放条目
     */
    public static List<ResentPlayBean.ItemsBean> converToRensentPlay(List<Song> songs) {
        List<ResentPlayBean.ItemsBean> items = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (songs == null) {
            return items;
        }
        for (Song song : songs) {
            ResentPlayBean.ItemsBean item = new ResentPlayBean.ItemsBean();
            item.setRes_id(song.getId());
            item.setRes_name(song.getTitle());
            item.setPlay_time(song.getPlaytime());
            item.setFile_duration(song.getDuration());
            item.setCollect_id(song.getCollect_id());
            items.add(item);
        }
        return items;
    }

    /**
     * @param ms 毫秒
     * @return mm:ss
     */
    public static String formatTime(int ms) {
        // Integer division drops the milliseconds, and minutes are not wrapped into hours: 125999
        // ms gives "02:05", and 3725000 ms gives "62:05".
        int seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 读取本地音频文件内嵌的封面，没有时返回 null
     */
    public static Bitmap createAlbumArt(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        byte[] art = null;
        try {
            retriever.setDataSource(path);
            art = retriever.getEmbeddedPicture();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released in finally, so it is freed even when setDataSource
                // throws.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is null when the file cannot be read or has no picture, and also when
        // decodeByteArray cannot decode the bytes.
        return art == null ? null : BitmapFactory.decodeByteArray(art, 0, art.length);
    }
}
