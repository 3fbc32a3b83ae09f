/*
 * Tests the scan-to-join flow from the organisation list. A right-bar click there must start
 * CaptureActivity for a result. The capture screen is then given hand-built NV21 preview frames: a
 * blank one, which must not finish it, and one holding a QR code, which must finish it with
 * RESULT_OK. Feeding that result back to the list must open ApplyQRActivity with the scanned text
 * in its org_info extra.
 */
package com.xa.heard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xa.heard.activity.ApplyQRActivity;
import com.xa.heard.activity.OrgListActivity;
import com.xa.heard.utils.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    static {
        // Called in class initialisation for its side effect; the returned address is discarded.
        StandIns.SERVER.url();
    }

    @Test
    public void scannedCodeComesBackAndOpensTheJoinRequest() throws Exception {
        // The camera permission is granted first, so the right-bar click goes straight to starting
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OrgListActivity list = Robolectric.buildActivity(OrgListActivity.class,
                OrgListActivity.initIntent(RuntimeEnvironment.getApplication())).setup().get();
        list.onRightClick(null);
        StandIns.until(() -> shadowOf(list).peekNextStartedActivityForResult() != null, 2000);
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        int size = 240;
        // A new BitMatrix has no bits set, so every luma byte is 255: a uniformly bright frame
        // with nothing to decode.
        byte[] blank = frame(new BitMatrix(size, size), size);
        capture.onFrame(blank, size, size);
        // The condition is always false, so this call only lets up to 100 ms pass for any decode
        // attempt.
        StandIns.until(() -> false, 100);
        assertTrue("no code in the frame: it keeps scanning", !capture.isFinishing());

        capture.onFrame(frame(new QRCodeWriter().encode("ORG.20001", BarcodeFormat.QR_CODE, size, size), size), size, size);
        StandIns.until(capture::isFinishing, 2000);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // Hands the capture screen's own result code and intent back to the list, as the system
        // would on return.
        shadowOf(list).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent apply = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyQRActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("ORG.20001", apply.getStringExtra("org_info"));
    }

    /** A camera preview frame (NV21): dark where the matrix is set, grey chroma. */
    private static byte[] frame(BitMatrix matrix, int size) {
        // Holds the full-size luma plane plus chroma at a quarter of the pixels in two bytes each.
        // For a size of 240 that is 57600 luma bytes and 28800 chroma bytes, 86400 in all.
        byte[] data = new byte[size * size * 3 / 2];
        // 128 is neutral chroma; the luma bytes are overwritten in the loop below.
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < size; y++) {
            // Row-major luma index, while BitMatrix.get takes x then y. A set module becomes 0
            // (dark) and an unset one 255 (light).
            for (int x = 0; x < size; x++) data[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        return data;
    }
}
