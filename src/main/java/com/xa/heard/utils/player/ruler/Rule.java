package com.xa.heard.utils.player.ruler;

import com.xa.heard.utils.player.model.Song;

import java.util.List;

/**
 * 播放规则：决定上一首、下一首
 */
public interface Rule {

    /**
     * @param current 当前歌曲
     * @param list    播放列表
     * @param manual  true 为用户切歌，false 为播放完成后自动切歌
     * @return 上一首，可能为 null
     */
    Song previous(Song current, List<Song> list, boolean manual);

    /**
     * @return 下一首，可能为 null（列表播放到最后一首时）
     */
    Song next(Song current, List<Song> list, boolean manual);

    /**
     * 清除规则保存的状态（如随机播放的历史）
     */
    void clear();
}
