/*
 * Collects playback metrics for one viewing, such as watch and buffer durations, pause and seek
 * counts, start-up time and bandwidth. The playback setters and the counters that step by one also
 * raise the change flag and write the new value to the Android log under the tag trace. The token,
 * bandwidth and long-buffer count setters store their values silently. A caller can poll isChange
 * to learn whether anything was recorded, clear it with setChange(false), and call
 * refreshInputTrace before the next viewing.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class InputTrace {
    private Context context;
    private boolean change = false;
    private String token = null;
    private Double duration_watching = 0.0;
    private int pause_times = 0;
    private int seek_time = 0;
    private Double wait_time = 0.0;
    private Double duration_buffer = 0.0;
    private Double current_time = 0.0;
    private Double init_time = 0.0;
    /**
     * Counts buffering stretches longer than three seconds and is incremented by
     * addDuration_buffer; it has no initialiser, so it starts at 0.
     */
    private int bufferTimeOver3s ;

    /**
     * Bandwidth values are stored as given; their setters neither raise the change flag nor log.
     */
    private Double bandwidth_avg = 0.0;
    private Double bandwidth = 0.0;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Puts the flag, token and per-view measurements back to their starting values; the context is
     * kept.
     */
    public void refreshInputTrace() {
        change = false;
        token = null;
        duration_watching = 0.0;
        pause_times = 0;
        seek_time = 0;
        wait_time = 0.0;
        duration_buffer = 0.0;
        current_time = 0.0;
        init_time = 0.0;
        bandwidth_avg = 0.0;
        bandwidth = 0.0;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public void showResult(String title, String result) {
        Log.i("trace", title + result);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Double getDuration_watching() {
        return duration_watching;
    }

    public void setDuration_watching(Double duration_watching) {
        this.duration_watching = duration_watching;
        change = true;
        showResult("duration watching", "" + duration_watching);
    }

    public int getPause_times() {
        return pause_times;
    }

    public void setPause_times(int pause_times) {
        this.pause_times = pause_times;
        change = true;
        showResult("pause_times", "" + pause_times);
    }

    public int getSeek_time() {
        return seek_time;
    }

    public void setSeek_time() {
        // Takes no argument: each call counts one more seek, so after three calls getSeek_time
        // returns 3.
        this.seek_time++;
        change = true;
        showResult("seek time", "" + seek_time);
    }

    public Double getWait_time() {
        return wait_time;
    }

    public void setWait_time() {
        // Adds one unit per call rather than taking a measured time; for example, four calls leave
        // wait_time at 4.0.
        this.wait_time += 1.0;
        change = true;
        showResult("wait time", "" + wait_time);
    }

    public Double getDuration_buffer() {
        return duration_buffer;
    }

    public void setDuration_buffer(Double duration_buffer) {
        this.duration_buffer = duration_buffer;
        change = true;
        showResult("duration buffer", "" + duration_buffer);
    }

    public void addDuration_buffer(double duration_buffer) {
        // Only a stretch strictly over three counts as long. Adding 2.5 and then 4.0 leaves the
        // total at 6.5 and the long-buffer count at 1, and exactly 3.0 would not be counted.
        if (duration_buffer>3){
            bufferTimeOver3s++;
        }
        this.duration_buffer += duration_buffer;
        change = true;
        showResult("add duration buffer", "" + this.duration_buffer);
    }

    public String getStringDouble(Double d) {
        // Forces a dot as the decimal separator whatever the device locale. The pattern #0.000
        // keeps at least one integer digit and exactly three decimals, so 0.5 gives "0.500".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#0.000", otherSymbols);
        return decimalFormat.format(d);
    }

    public Double getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(Double current_time) {
        this.current_time = current_time;
        change = true;

        showResult("current time", "" + current_time);
    }

    public Double getInit_time() {
        return init_time;
    }

    public void setInit_time(Double init_time) {
        // Records only the first start-up time: once a non-zero value is stored, later calls are
        // ignored until refreshInputTrace zeroes it, and passing 0 leaves the slot open.
        if (this.init_time == 0) {
            this.init_time = init_time;
            change = true;

            showResult("init_time", "" + init_time);
        }
    }

    public int getBufferTimeOver3s() {
        return bufferTimeOver3s;
    }

    public void setBufferTimeOver3s(int bufferTimeOver3s) {
        this.bufferTimeOver3s = bufferTimeOver3s;
    }

    public Double getBandwidth_avg() {
        return bandwidth_avg;
    }

    public void setBandwidth_avg(Double bandwidth_avg) {
        this.bandwidth_avg = bandwidth_avg;
    }

    public Double getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Double bandwidth) {
        this.bandwidth = bandwidth;
    }
}
