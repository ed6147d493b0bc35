package shared.vpn.app.timer;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

/**
 * The connection timer. It ticks each second on the handler once started: while the state is
 * "started" the elapsed time grows, while "paused" it holds; both views show it as HH:MM:SS.
 */
public class Stopwatch implements Runnable {
    public String state = "init";
    public boolean autoRefresh = true;
    public long elapsedTime;
    public final Handler handler;
    public final TextView view;
    public final TextView view2;
    public long lastTick;

    public Stopwatch(Handler handler, TextView view, TextView view2, long elapsedMs, Context ctx) {
        this.handler = handler;
        this.view = view;
        this.view2 = view2;
        this.elapsedTime = elapsedMs;
    }

    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Launches the ticking, with a first tick at once that shows the time; only a stopwatch in
     * the "started" state launches.
     */
    public synchronized void start() {
        if (state.equals("started")) {
            lastTick = SystemClock.uptimeMillis();
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public synchronized void run() {
        long now = SystemClock.uptimeMillis();
        if (state.equals("started")) {
            elapsedTime += now - lastTick;
        }
        lastTick = now;
        view.setText(formatTime(elapsedTime));
        view2.setText(formatTime(elapsedTime));
        // Cleared before stop(), so a tick that is already running does not post another one.
        if (autoRefresh) {
            handler.postDelayed(this, 1000);
        }
    }
}
