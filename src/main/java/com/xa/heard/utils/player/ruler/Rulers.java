/*
 * Picks the previous or next song of a play list under four modes, each one shared static
 * instance, since the constructors are private. The two list rules find positions with
 * List.indexOf, so the first equal song decides. In those rules a null current song, or one not in
 * the list, goes to the first entry. The single-loop rule repeats the song unless the move is
 * manual. Only the random rule keeps state, a history stack shared by every caller, which clear
 * empties.
 */
package com.xa.heard.utils.player.ruler;

import android.content.Context;

import com.xa.heard.utils.player.model.Song;

import java.util.List;
import java.util.Random;
import java.util.Stack;

public class Rulers {

    /** 单曲循环 */
    public static final Rule RULER_SINGLE_LOOP = new SingleLoopRuler();

    /** 列表循环 */
    public static final Rule RULER_LIST_LOOP = new ListLoopRuler();

    /** 随机播放 */
    public static final Rule RULER_RANDOM = new RandomRuler();

    /**列表播放*/
    public static final Rule RULER_LIST= new ListRuler();


    /**
     * 单曲循环
     */
    public static class SingleLoopRuler implements Rule {

        private SingleLoopRuler() {

        }

        @Override
        public Song previous(Song current, List<Song> list, boolean manual) {
            // An automatic advance replays the same song; a manual skip moves to the neighbouring
            // entry and wraps around.
            return manual ? RULER_LIST_LOOP.previous(current, list, manual) : current;


        }

        @Override
        public Song next(Song current, List<Song> list, boolean manual) {
            return manual ? RULER_LIST_LOOP.next(current, list, manual) : current;
        }

        @Override
        public void clear() {

        }
    };


    /**
     * 列表循环
     */
    public static class ListLoopRuler implements Rule {

        private ListLoopRuler() {

        }

        @Override
        public Song previous(Song current, List<Song> list, boolean manual) {

            if (list != null && !list.isEmpty()) {

                if (current == null) {
                    return list.get(0);

                } else {

                    final int index = list.indexOf(current);

                    if (index < 0) {
                        return list.get(0);

                    } else {

                        // Wraps from the first entry to the last: with 3 songs, index 0 gives
                        // get(2) and index 2 gives get(1).
                        return list.get((index == 0 ? list.size() : index) - 1);

                    }

                }

            }

            // A null or empty list gives back the current song, which may itself be null.
            return current;

        }

        @Override
        public Song next(Song current, List<Song> list, boolean manual) {

            if (list == null || list.isEmpty()) {
                return current;
            }

            if (current == null) {
                return list.get(0);

            } else {

                final int index = list.indexOf(current);

                if (index < 0) {
                    return list.get(0);

                } else {
                    // Wraps past the end: with 3 songs, index 2 gives (2+1)%3 = 0, the first song.
                    return list.get((index + 1) % list.size());

                }

            }

        }

        @Override
        public void clear() {

        }
    };

    /**
     * 列表播放
     */
    public static class ListRuler implements Rule {

        private Context mContext;

        private ListRuler() {

        }

        @Override
        public Song previous(Song current, List<Song> list, boolean manual) {

            if (list != null && !list.isEmpty()) {

                if (current == null) {
                    return list.get(0);

                } else {

                    final int index = list.indexOf(current);

                    if (index < 0) {
                        return list.get(0);

                    } else {

                        return list.get((index == 0 ? list.size() : index) - 1);

                    }

                }

            }

            return current;

        }

        @Override
        public Song next(Song current, List<Song> list, boolean manual) {

            if (list == null || list.isEmpty()) {
                return current;
            }

            if (current == null) {
                return list.get(0);
            } else {

                final int index = list.indexOf(current);

                if (index < 0) {
                    return list.get(0);
                } else if (index==list.size()-1) {
                    // Unlike the loop rule, this one stops at the end: the last entry's next is
                    // null.
                    return null;
                } else {
                    // Index here is below size-1, so the modulo never wraps; with 3 songs, index 1
                    // gives get(2).
                    return list.get((index + 1) % list.size());
                }
            }

        }

        @Override
        public void clear() {

        }
    };


    /**
     * 随机播放
     */
    public static class RandomRuler implements Rule {
        private Random mRandom = new Random();

        /**
         * Holds the songs returned by next, newest on top. previous drops the current song from the top and returns the one below it.
         */
        private Stack<Song> mSongStack = new Stack();

        private RandomRuler() {

        }

        @Override
        public Song previous(Song current, List<Song> list, boolean manual) {

            if (list != null && !list.isEmpty()) {

                // Pops the current song only when it is the newest entry, so the peek below gives
                // the song before it. With a stack of A,B,C and current C, it pops C and returns
                // B; a second call with current B returns A.
                if (!mSongStack.isEmpty() && current != null && current.equals(mSongStack.peek())) {
                    mSongStack.pop();
                }

                if (!mSongStack.isEmpty()) {
                    return mSongStack.peek();

                } else {

                    // With no history left, it picks any entry, which can be the current song.
                    final int index = mRandom.nextInt(list.size());
                    return list.get(index);

                }

            }

            return current;

        }

        @Override
        public Song next(Song current, List<Song> list, boolean manual) {

            // A one-song list returns current and leaves the stack alone, because the loop below
            // could never find a song other than the last pick.
            if (list != null && list.size() > 1) {

                Song next;

                if (!mSongStack.isEmpty()) {

                    final Song last = mSongStack.get(mSongStack.size() - 1);

                    // Draws again until the pick differs from the last pushed song by equals, so a
                    // random next never repeats that song at once.
                    do {

                        int index = mRandom.nextInt(list.size());
                        next = list.get(index);

                    } while (last.equals(next));

                } else {
                    int index = mRandom.nextInt(list.size());
                    next = list.get(index);

                }

                // Each song returned is pushed, so previous can walk back through them.
                mSongStack.push(next);

                return next;

            }

            return current;
        }

        @Override
        public void clear() {
            mSongStack.clear();

        }
    }
    ;



}
