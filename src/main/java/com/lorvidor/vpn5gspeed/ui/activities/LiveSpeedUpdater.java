/*
 * Posted to the UI thread by SpeedTestListener.onProgress for each progress report, it shows the
 * current rate; unlike FinalSpeedUpdater it leaves the start button as it is.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import java.math.BigDecimal;

public class LiveSpeedUpdater implements Runnable {
    public final SpeedTestListener listener;
    public final BigDecimal decimal;

    public LiveSpeedUpdater(SpeedTestListener listener, BigDecimal decimal) {
        this.listener = listener;
        this.decimal = decimal;
    }

    @Override
    public void run() {
        listener.speedometer.k(this.decimal.intValue(), 0L);
        this.listener.speedText.setText(String.valueOf(this.decimal) + " MB/S");
    }
}
