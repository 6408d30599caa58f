/*
 * Shows a full-screen camera preview and decodes each preview frame with ZXing, passing any result
 * to the host's callback. The camera opens only once the surface exists and the fragment is
 * resumed, whichever happens last. It is released on pause or when the surface goes away. When the
 * callback reports a result as handled, decoding pauses for RESCAN_DELAY; the flashlight methods
 * act only while the camera is open.
 */
package com.caltavio.steward.ui.fragment;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.caltavio.steward.base.BaseFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码：相机预览帧交给 zxing 解码，结果回调给宿主
 */
public class QRCodeReaderFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * 扫码结果回调，返回 true 表示已处理，稍后继续扫码
     */
    public interface HandleResultCallback {
        boolean handleResult(Result result);
    }

    /**
     * 处理完一个结果后暂停解码的时间，避免同一个码连续触发
     */
    private static final long RESCAN_DELAY = 2000;

    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * The Handler binds to the looper of the thread that creates the fragment, which is where the
     * re-enable runnable later runs.
     */
    private final Handler handler = new Handler();
    private HandleResultCallback handleResultCallback;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * This is false only during the pause after a handled result; frames that arrive then are
     * dropped.
     */
    private boolean decoding = true;

    public void setHandleResultCallback(HandleResultCallback handleResultCallback) {
        this.handleResultCallback = handleResultCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(getActivity());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    /**
     * 没有相机或没有权限时不预览
     */
    private void openCamera() {
        // Both onResume and surfaceCreated call this method. The guards make a call do nothing
        // until the surface exists, and prevent a second open while a camera is held.
        if (camera != null || surfaceHolder == null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open();
            // This rotates only what is shown on screen; the frame bytes passed to decode stay in
            // the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening releases whatever was opened, so camera ends up null.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches decode while the camera
            // is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoding) {
            // The frame size is read from the camera's current parameters on every frame.
            Camera.Size size = camera.getParameters().getPreviewSize();
            decode(data, size.width, size.height);
        }
    }

    /**
     * 解码一帧亮度数据（预览帧的 Y 分量在前），解出结果时交给回调
     */
    public void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The whole frame is the scan area. The first width*height bytes of the preview data
            // are read as luminance; for example, 640x480 reads 307200 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // A ReaderException means no code was found in this frame, and result stays null.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ignored) {
        } finally {
            reader.reset();
        }
        // If the callback returns false, or no callback is set, decoding stays on and the next
        // frame is tried.
        if (result != null && handleResultCallback != null && handleResultCallback.handleResult(result)) {
            decoding = false;
            // Decoding is turned back on 2000 ms later through the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    decoding = true;
                }
            }, RESCAN_DELAY);
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Does nothing when no camera is open, for example before the surface exists or after onPause.
     */
    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
