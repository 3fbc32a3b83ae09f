package com.xa.heard.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * MediaRecorder wrapper that records AAC into an .m4a file under the heard folder. While recording
 * it reports the level and the elapsed time every 100 ms on the main thread.
 */
public class AudioRecoderUtils {

    /**
     * Called on the main thread.
     */
    public interface OnAudioStatusUpdateListener {
        /**
         * @param db   current level in decibels (0 to about 90)
         * @param time milliseconds since recording started
         */
        void onUpdate(double db, long time);

        /**
         * A recording has been finished and saved at filePath.
         */
        void onStop(String filePath);
    }

    private static final int UPDATE_INTERVAL = 100;

    private MediaRecorder mMediaRecorder;
    private String mFilePath;
    private long mStartTime;
    private OnAudioStatusUpdateListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateStatus = new Runnable() {
        @Override
        public void run() {
            if (mMediaRecorder == null) {
                return;
            }
            if (mListener != null) {
                int amplitude = mMediaRecorder.getMaxAmplitude();
                double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
                mListener.onUpdate(db, System.currentTimeMillis() - mStartTime);
            }
            mHandler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.mListener = listener;
    }

    /**
     * Starts a new recording. Does nothing while one is already running.
     */
    public void startRecord() {
        if (mMediaRecorder != null) {
            return;
        }
        File dir = new File(UriUtil.getHeardPath() + "record/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFilePath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mStartTime = System.currentTimeMillis();
            mHandler.post(mUpdateStatus);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            SDCardUtils.deleteFile(mFilePath);
            mFilePath = null;
        }
    }

    /**
     * Ends the recording and returns its length in milliseconds, then calls onStop with the file.
     * A recording too short to be saved is deleted: it returns 0 and onStop is not called.
     */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0;
        }
        long time = System.currentTimeMillis() - mStartTime;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() 在还没有录到数据时抛出
            e.printStackTrace();
            release();
            SDCardUtils.deleteFile(mFilePath);
            mFilePath = null;
            return 0;
        }
        release();
        if (mListener != null) {
            mListener.onStop(mFilePath);
        }
        return time;
    }

    private void release() {
        mHandler.removeCallbacks(mUpdateStatus);
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
