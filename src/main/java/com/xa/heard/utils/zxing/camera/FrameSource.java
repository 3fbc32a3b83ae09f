package com.xa.heard.utils.zxing.camera;

import android.view.SurfaceHolder;

/**
 * Delivers preview frames (NV21: the first width*height bytes are the luminance) to be scanned,
 * one at a time: after each frame the next one comes only on requestFrame().
 */
public interface FrameSource {

    /**
     * Starts the preview on the holder's surface and delivers the first frame to the callback.
     *
     * @return false when there is nothing to take frames from (no camera)
     */
    boolean start(SurfaceHolder holder, Callback callback);

    void requestFrame();

    void stop();

    interface Callback {
        /**
         * May be called on a background thread.
         */
        void onFrame(byte[] data, int width, int height);
    }
}
