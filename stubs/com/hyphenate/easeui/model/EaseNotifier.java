// Stand-in for EaseUI's new-message notifier (com.hyphenate.easeui.model.EaseNotifier): a short vibration and the default notification sound.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Ignores the message and alerts on every call after init, while EaseUI's notifier skips
     * alerts that arrive too close together.
     */
    public void vibrateAndPlayTone(EMMessage message) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        Ringtone tone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (tone != null) {
            tone.play();
        }
    }
}
