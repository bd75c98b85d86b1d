/*
 * Scans QR codes from the camera preview. The camera opens in onResume and is released in onPause,
 * and each preview frame is decoded with ZXing. The decoded flag stops further frames once a code
 * is read. handleCode takes the JSON after "json=" when present and parses it as a QrCode. Type 1
 * searches for the circle by its id and type 2 loads the match information, each with its own
 * callback. Any other text clears the flag so scanning continues.
 */
package com.example.butterflys.butterflys.ui;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.MatchSignVo;
import com.example.butterflys.butterflys.mob.QrCode;
import com.example.butterflys.butterflys.mob.SelectMyQuanListVo;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import org.kymjs.kjframe.ui.BindView;

/**
 * Scans a QR code from the camera's preview frames. A circle's code (type 1, "?json=" with the
 * circle id, as QrcodeActivity draws it) opens that circle; a match's code (type 2, with
 * competitionID) signs up for the match.
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback {

    @BindView(id = R.id.capture_preview)
    SurfaceView previewView;
    @BindView(id = R.id.capture_scan_video)
    VideoView scanVideo;
    @BindView(id = R.id.capture_close)
    ImageView closeView;

    Camera camera;
    /**
     * Set when a frame decodes, and cleared again by handleCode when the text is not one of the
     * app's codes.
     */
    boolean decoded;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        closeView.setOnClickListener(new CaptureCloseListener(this));
        // VideoLoopListener handles the scan animation's completion.
        scanVideo.setOnCompletionListener(new VideoLoopListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened each time the screen resumes and released in onPause, so other apps
        // can use it while this screen is in the background.
        camera = Camera.open();
        try {
            // If the preview surface cannot be attached, the error is printed and the preview
            // still starts.
            camera.setPreviewDisplay(previewView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoded) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Uses the full preview size with no crop or mirroring. PlanarYUVLuminanceSource reads the
        // first width times height bytes as luminance, which matches the Y plane of the default
        // preview format.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // The flag is set before handling the text, so frames that arrive while the request
            // runs are skipped.
            decoded = true;
            handleCode(text);
        } catch (ReaderException e) {
            // No code in this frame: wait for the next one.
        }
    }

    final void handleCode(String text) {
        // Keeps only what follows the first "json="; for example, "a?json={...}" gives "{...}".
        // Text without that marker is parsed whole.
        String json = text.contains("json=") ? text.substring(text.indexOf("json=") + 5) : text;
        QrCode qrCode;
        try {
            // Any parse failure, including text that is not JSON, leaves qrCode null, and it is
            // then treated like an unknown code.
            qrCode = new Gson().fromJson(json, QrCode.class);
        } catch (Exception e) {
            qrCode = null;
        }
        if (qrCode != null && qrCode.type == 1) {
            ButterflyApi.searchCircleByNumber(aty, String.valueOf(qrCode.id), 10, 1, new CaptureMyQuanCallback(this, SelectMyQuanListVo.class, aty));
        } else if (qrCode != null && qrCode.type == 2) {
            ButterflyApi.loadCompetitionInfo(qrCode.competitionID, new CaptureMatchSignCallback(this, MatchSignVo.class, aty));
        } else {
            // Not one of the app's codes: keep scanning.
            decoded = false;
        }
    }
}
