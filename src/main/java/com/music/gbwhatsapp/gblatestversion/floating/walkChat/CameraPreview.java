package com.music.gbwhatsapp.gblatestversion.floating.walkChat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Full-screen camera preview added as a system overlay window. The view and the WindowManager are
 * kept in static singletons.
 */
public class CameraPreview extends TextureView implements TextureView.SurfaceTextureListener {

    Camera camera;
    static CameraPreview instance;
    static WindowManager windowManager;

    public CameraPreview(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @SuppressLint("WrongConstant")
    public static View show(Context context) {
        if (instance == null)
            instance = new CameraPreview(context);
        if (windowManager == null)
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int LAYOUT_FLAG;

        // From Android O on, TYPE_PHONE is not allowed for app overlays.
        // TYPE_ACCESSIBILITY_OVERLAY can only be added from an accessibility service context.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        windowManager.addView(instance, layoutParams);
        return instance;
    }

    /**
     * The view is detached, but instance is kept, so a later show() adds the same view again.
     */
    public static void hide() {
        if (instance != null) {
            Log.e("TAG", " Camera remove");
            windowManager.removeView(instance);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                Log.e("TAG", "Camera open failed", e);
                return;
            }
        }
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size videoSize = parameters.getPreferredPreviewSizeForVideo();
            if (videoSize == null)
                videoSize = parameters.getPreviewSize();
            parameters.setPreviewSize(videoSize.width, videoSize.height);
            // Takes the first supported fps range as-is. Each entry is {min, max}.
            int[] space = parameters.getSupportedPreviewFpsRange().get(0);
            parameters.setPreviewFpsRange(
                    space[0],
                    space[1]);
            camera.setParameters(parameters);
            Matrix matrix = new Matrix();
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int camW = videoSize.width;
            int camH = videoSize.height;
            int effectW = camW;
            int effectH = camH;
            int rotationDegree = 0;
            // In ROTATION_0 and ROTATION_180 width and height are swapped. For example, 1920x1080
            // becomes a 1080x1920 layout with the display rotated 90 or 270 degrees.
            switch (rotation){
                case Surface.ROTATION_0:
                    effectW = camH;
                    effectH = camW;
                    rotationDegree = 90;
                    break;
                case Surface.ROTATION_90:

                    break;
                case Surface.ROTATION_180:
                    effectW = camH;
                    effectH = camW;
                    rotationDegree = 270;
                    break;
                case Surface.ROTATION_270:
                    rotationDegree = 180;
                    break;

            }
            camera.setDisplayOrientation(rotationDegree);
            setLayoutParams(new FrameLayout.LayoutParams(effectW, effectH, Gravity.CENTER));
            setTransform(matrix);

            try {
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            } catch (IOException ignored) {
                camera.release();
                camera = null;
            }
        }
        Log.e("TAG", "Camera Open");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (camera == null)
            return true;
        camera.stopPreview();
        camera.release();
        camera = null;
        Log.e("TAG", " onSurfaceTextureDestroyed");
        // Returning true lets the view release the SurfaceTexture after the camera has stopped
        // using it.
        return true;

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

}
