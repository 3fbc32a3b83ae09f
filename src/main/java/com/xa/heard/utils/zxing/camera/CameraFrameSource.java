/*
 * Supplies preview frames through the legacy Camera API on a dedicated HandlerThread. start
 * creates the thread, posts camera opening and preview setup to it, and blocks on a latch until
 * that task finishes, so its result says whether the camera works. Frames arrive through one-shot
 * preview callbacks: start and each requestFrame register one, and onPreviewFrame passes the bytes
 * and the stored preview size to the callback. stop posts the release to the same thread, then
 * quits and joins it, so every use of mCamera runs on that thread.
 */
package com.xa.heard.utils.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import java.util.concurrent.CountDownLatch;

/**
 * Frames from the first back camera's preview. The camera is opened on its own thread, so the
 * frames (and the callback) arrive there, off the UI thread.
 */
public class CameraFrameSource implements FrameSource, Camera.PreviewCallback {

    /**
     * Created in each start and ended by stop.
     */
    private HandlerThread mThread;
    /**
     * Null before start and after stop; requestFrame and stop check it for that.
     */
    private Handler mHandler;
    private Camera mCamera;
    /**
     * Read after the parameters are applied; every frame is reported with this width and height.
     */
    private Camera.Size mPreviewSize;
    private Callback mCallback;

    @Override
    public boolean start(final SurfaceHolder holder, Callback callback) {
        // No camera at all: return false without creating the thread.
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        mCallback = callback;
        mThread = new HandlerThread("CameraFrameSource");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        // The latch lets start wait for the posted setup; the one-element array carries the
        // outcome out of the Runnable, where captured locals must be final.
        final CountDownLatch opened = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // open() is null when there is no back camera; then the first camera is used.
                    mCamera = Camera.open();
                    if (mCamera == null) {
                        mCamera = Camera.open(0);
                    }
                    // Turns only the on-screen preview; the frame bytes keep the sensor
                    // orientation and the preview size.
                    mCamera.setDisplayOrientation(90);
                    Camera.Parameters parameters = mCamera.getParameters();
                    // Continuous picture focus is set only where supported; otherwise the camera's
                    // default focus mode stays.
                    if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        mCamera.setParameters(parameters);
                    }
                    mPreviewSize = mCamera.getParameters().getPreviewSize();
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                    // A one-shot callback delivers a single frame and then clears itself, which
                    // gives the one-frame-at-a-time rule.
                    mCamera.setOneShotPreviewCallback(CameraFrameSource.this);
                    ok[0] = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counted down after the try/catch, so start stops waiting even when setup throws.
                opened.countDown();
            }
        });
        try {
            // Blocks the caller, here the UI thread in surfaceCreated, until the camera thread has
            // finished setup.
            opened.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!ok[0]) {
            // Releases a partly opened camera and ends the thread before reporting failure.
            stop();
            return false;
        }
        return true;
    }

    @Override
    public void requestFrame() {
        // Called from the camera thread while stop() may clear the field.
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // stop may have released the camera before this posted task runs.
                if (mCamera != null) {
                    mCamera.setOneShotPreviewCallback(CameraFrameSource.this);
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Runs on the camera thread, because the camera was opened there.
        mCallback.onFrame(data, mPreviewSize.width, mPreviewSize.height);
    }

    /**
     * Releases the camera and waits for its thread to end, so a following start can open it again.
     */
    @Override
    public void stop() {
        // Nothing to do if start never ran or stop already ran.
        if (mHandler == null) {
            return;
        }
        // Release runs on the camera thread after tasks already queued there; quitting from inside
        // the task ends the looper once it completes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    mCamera.setOneShotPreviewCallback(null);
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
                mThread.quit();
            }
        });
        // Once this is null, later requestFrame calls post nothing.
        mHandler = null;
        try {
            // Returns when the camera thread has finished the release and its looper has stopped.
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
