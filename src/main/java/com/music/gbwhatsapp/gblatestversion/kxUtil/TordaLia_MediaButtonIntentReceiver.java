package com.music.gbwhatsapp.gblatestversion.kxUtil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService;

/**
 * Turns headset and media key presses into player commands sent to HDDownoad_VideoService.
 */
public class TordaLia_MediaButtonIntentReceiver extends BroadcastReceiver {
    private static PowerManager.WakeLock wakeLock = null;
    private static int clickCount = 0;
    private static long lastClickTime = 0;

    @SuppressLint("HandlerLeak")
    private static Handler mediaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                String command = null;
                switch (msg.arg1) {
                    // arg1 carries the press count collected in handleMediaButton: 1, 2 or 3.
                    case 1:
                        command = HDDownoad_VideoService.ACTION_PLAY_PAUSE;
                        break;
                    case 2:
                        command = HDDownoad_VideoService.ACTION_NEXT;
                        break;

                    case 3:
                        command = HDDownoad_VideoService.ACTION_PREV;
                        break;
                }
                if (command != null) {
                    sendCommand((Context) msg.obj, command);
                }
            }
            // Runs even for unknown counts, so the wake lock is never left held after the last
            // pending message.
            onMessageDone();
        }
    };

    static void onMessageDone() {
        releaseIfIdle();
    }

    @SuppressLint("InvalidWakeLockTag")
    private static void sendWithWakeLock(Context context, Message message, long millis) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Music Player headset button");
            // Not reference counted: repeated presses re-arm a single 10-second lock, and one
            // release() frees it.
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire(10000);
        mediaHandler.sendMessageDelayed(message, millis);
    }

    public static boolean handleMediaButton(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            if (event == null) return false;
            int keyCode = event.getKeyCode();
            int action = event.getAction();
            long eventTime = event.getEventTime();
            String command = null;
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    command = HDDownoad_VideoService.ACTION_CLOSE;
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    command = HDDownoad_VideoService.ACTION_PLAY_PAUSE;
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    command = HDDownoad_VideoService.ACTION_NEXT;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    command = HDDownoad_VideoService.ACTION_PREV;
                    break;
            }
            if (command != null) {
                if (action == KeyEvent.ACTION_DOWN) {
                    // Key repeats from a held button are ignored. Only the first ACTION_DOWN is
                    // handled.
                    if (event.getRepeatCount() == 0) {
                        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                            // Rapid presses are counted: 1 toggles pause, 2 skips next, 3 goes back
                            long doubleClickTime = eventTime - lastClickTime;
                            long millis = 400L;
                            if (doubleClickTime >= 400) {
                                clickCount = 0;
                            }
                            clickCount += 1;
                            mediaHandler.removeMessages(2);
                            Message message = mediaHandler.obtainMessage(2, clickCount, 0, context);
                            // A third press fires "previous" at once and resets the count, so a
                            // fourth press starts a new sequence.
                            if (clickCount >= 3) {
                                millis = 0L;
                            }
                            if (clickCount >= 3) {
                                clickCount = 0;
                            }
                            lastClickTime = eventTime;
                            sendWithWakeLock(context, message, millis);
                        } else {
                            sendCommand(context, command);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void releaseIfIdle() {
        // Another count message is still pending and needs the device awake.
        if (mediaHandler.hasMessages(2)) {
            return;
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private static void sendCommand(Context context, String command) {
        Intent i = new Intent(context, HDDownoad_VideoService.class);
        i.setAction(HDDownoad_VideoService.ACTION_BLUETOOTH);
        i.putExtra("command", command);

        try {
            context.startService(i);
        } catch (Exception e) {
            // startService can throw when the app is in the background. On API 26+ the retry uses
            // startForegroundService, which requires the service to call startForeground.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(i);
            } else {
                context.startService(i);
            }

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handleMediaButton(context, intent)) {
            // Stops lower-priority receivers from also acting on a button this class has handled.
            if (isOrderedBroadcast()) abortBroadcast();
        }
    }
}
