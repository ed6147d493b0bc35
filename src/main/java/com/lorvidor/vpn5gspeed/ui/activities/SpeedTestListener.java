package com.lorvidor.vpn5gspeed.ui.activities;

import android.widget.Button;
import android.widget.TextView;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;

import java.math.BigDecimal;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class SpeedTestListener implements ISpeedTestListener {
    public final AwesomeSpeedometer speedometer;
    public final TextView speedText;
    public final Button startButton;
    public final SpeedTest_act activity;

    public SpeedTestListener(SpeedTest_act activity, AwesomeSpeedometer awesomeSpeedometer, TextView textView, Button button) {
        this.activity = activity;
        this.speedometer = awesomeSpeedometer;
        this.speedText = textView;
        this.startButton = button;
    }

    @Override
    public void onProgress(float f, SpeedTestReport report) {
        StringBuilder octetRate = new StringBuilder(" rate in octet/s : ");
        octetRate.append(report.getTransferRateOctet());
        octetRate.toString();
        String str = " rate in bit/s   : " + report.getTransferRateBit();

        // The 2 is a rounding mode (ceiling), not a scale, so the quotient keeps the report's scale.
        // For example, 16,000,000 bit/s shows 2.
        final BigDecimal bigDecimal = report.getTransferRateBit().divide(new BigDecimal(8000000), 2);
        // Views may only be changed on the UI thread, and these reports come from the test thread.
        this.activity.runOnUiThread(new LiveSpeedUpdater(this, bigDecimal));

    }

    @Override
    public void onCompletion(SpeedTestReport report) {
        StringBuilder octetRate = new StringBuilder(" rate in octet/s : ");
        octetRate.append(report.getTransferRateOctet());
        octetRate.toString();
        String str = " rate in bit/s   : " + report.getTransferRateBit();
        // Megabytes per second like the live reports: 16,000,000 bit/s shows 2.
        final BigDecimal bigDecimal = report.getTransferRateBit().divide(new BigDecimal(8000000), 2);

        this.activity.runOnUiThread(new FinalSpeedUpdater(this, bigDecimal));
    }

    @Override
    public void onError(SpeedTestError error, String message) {
        // A failed run shows its error and gives the button back, as a final result does.
        this.activity.runOnUiThread(() -> {
            speedText.setText(message);
            startButton.setText("Start speed test");
        });
    }

}
