/*
 * Applies a finished speed-test result on the UI thread, posted by SpeedTestListener.onCompletion:
 * it shows the last rate and returns the start button to its idle label.
 */
package com.lorvidor.vpn5gspeed.ui.activities;

import com.lorvidor.vpn5gspeed.R;

import java.math.BigDecimal;

public class FinalSpeedUpdater implements Runnable {
    public final SpeedTestListener listener;
    public final BigDecimal decimal;

    public FinalSpeedUpdater(SpeedTestListener listener, BigDecimal decimal) {
        this.listener = listener;
        this.decimal = decimal;
    }

    @Override
    public void run() {
        // intValue drops the fraction, so a rate of 2.75 hands the speedometer 2 while the text
        // below shows 2.75 MB/S.
        listener.speedometer.k(this.decimal.intValue(), 0L);
        this.listener.speedText.setText(String.valueOf(this.decimal) + " MB/S");

        listener.startButton.setTextColor(listener.activity.getResources().getColor(R.color.totalServers));
        listener.startButton.setBackground(listener.activity.getDrawable(R.drawable.disconnect_button_background));

        listener.startButton.setText("Start speed test");

    }
}
