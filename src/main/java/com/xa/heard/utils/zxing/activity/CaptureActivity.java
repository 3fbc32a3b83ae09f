/*
 * Shows a camera preview and reads QR codes from its frames until one holds a code. initView
 * registers the activity as the surface callback. The frame source starts in surfaceCreated with
 * the activity as its frame callback, and it stops in surfaceDestroyed. Each frame reaches
 * onFrame, possibly off the UI thread, and is decoded by the shared reader set up in initData. A
 * frame without a code asks for the next one, so decode handles one frame before another is
 * requested. A frame with a code returns its text through the UI thread.
 */
package com.xa.heard.utils.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.utils.zxing.camera.CameraFrameSource;
import com.xa.heard.utils.zxing.camera.FrameSource;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code. Frames from the FrameSource are decoded one by one until one holds a code;
 * its text is returned as extra "result" with RESULT_OK. Back leaves with RESULT_CANCELED.
 */
public class CaptureActivity extends AActivity implements SurfaceHolder.Callback, FrameSource.Callback {

    /**
     * One source for the activity's life: surfaceCreated starts it and surfaceDestroyed stops it.
     */
    private FrameSource mFrameSource = new CameraFrameSource();
    /**
     * Shared by every decode call; initData sets its hints once and decodeWithState keeps them.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("扫一扫");
        mTitleBar.setLeftClickBack(true);
        // Limiting the formats to QR_CODE means other barcode types in view are not reported;
        // UTF-8 is given as the character set hint for the code's text.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // start returns false when there is no camera or opening it failed; then only a tip is
        // shown and the activity stays open.
        if (!mFrameSource.start(holder, this)) {
            showTip("未找到摄像头", false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Waits until the camera is released, so a later surfaceCreated can open it again.
        mFrameSource.stop();
    }

    /**
     * Decodes the frame; without a code the next frame is requested.
     */
    @Override
    public void onFrame(byte[] data, int width, int height) {
        final String text = decode(data, width, height);
        // Null means no code in this frame; asking for the next frame keeps the scan going, and
        // returning at once frees the camera thread.
        if (text == null) {
            mFrameSource.requestFrame();
            return;
        }
        // onFrame may run on the camera thread, so setResult and finish are posted to the UI
        // thread with the text captured in the final local.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK, new Intent().putExtra("result", text));
                finish();
            }
        });
    }

    /**
     * @return the text of the QR code in the frame's luminance, or null when none is found
     */
    private String decode(byte[] data, int width, int height) {
        // The crop is the whole frame (offset 0,0, full width and height, no mirror), so only the
        // first width*height bytes, the luminance, are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after success and failure alike, so no state from this frame carries into the
            // next decode.
            mReader.reset();
        }
    }
}
