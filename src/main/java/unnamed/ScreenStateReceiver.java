/*
 * Turns the system's screen-off and screen-on broadcasts into MainThreadHolder calls and logs each
 * one; every other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears the screen going off and on for the playback service's screen watch (MainThreadHolder). */
public final class ScreenStateReceiver extends BroadcastReceiver {
    private final byte kind;

    public ScreenStateReceiver(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the constant keeps a null action from throwing; a null action matches
        // neither branch.
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            Log2.log("screen off");
            MainThreadHolder.screenOff();
        } else if ("android.intent.action.SCREEN_ON".equals(action)) {
            Log2.log("screen on");
            MainThreadHolder.screenOn();
        }
    }
}
