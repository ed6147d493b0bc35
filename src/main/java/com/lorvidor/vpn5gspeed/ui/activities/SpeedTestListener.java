package com.lorvidor.vpn5gspeed.ui.activities;

import android.widget.Button;
import android.widget.TextView;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;

import java.math.BigDecimal;

import k.a.b.c;
import k.a.b.h.a;

public class SpeedTestListener implements a {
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
    public void b(float f, c report) {
        StringBuilder octetRate = new StringBuilder(" rate in octet/s : ");
        octetRate.append(report.a);
        octetRate.toString();
        String str = " rate in bit/s   : " + report.b;

        // The 2 is a rounding mode (ceiling), not a scale, so the quotient keeps report.b's scale.
        // For example, 16,000,000 bit/s shows 2.
        final BigDecimal bigDecimal = report.b.divide(new BigDecimal(8000000), 2);
        // Views may only be changed on the UI thread, and these reports come from the test thread.
        this.activity.runOnUiThread(new LiveSpeedUpdater(this, bigDecimal));

    }

    @Override
    public void a(c report) {
        StringBuilder octetRate = new StringBuilder(" rate in octet/s : ");
        octetRate.append(report.a);
        octetRate.toString();
        String str = " rate in bit/s   : " + report.b;
        // This divides by 1,000,000, so 16,000,000 bit/s shows 16.
        final BigDecimal bigDecimal = report.b.divide(new BigDecimal(1000000), 2);

        this.activity.runOnUiThread(new FinalSpeedUpdater(this, bigDecimal));
    }

    @Override
    public void c(k.a.b.i.c error, String message) {
    }

}
