/*
 * Turns each CountDownTimer tick into an "MM:SS" label and a width-scaled progress value for an
 * optional listener, and forwards the finish event.
 */
package product.clicklabs.jugnoo.utils;

import android.os.CountDownTimer;

public class CustomCountDownTimer extends CountDownTimer {

    private final long totalMillis;
    private DownTimerOperation operation;

    public interface DownTimerOperation{
        void onTickText(String text, double progress);
        void onFinish2();
    }

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, DownTimerOperation operation) {
        super(millisInFuture, countDownInterval);
        this.totalMillis = millisInFuture;
        this.operation = operation;
    }

    @Override
    public void onFinish() {
        if(operation != null){
            operation.onFinish2();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining fraction times 530 scaled units: 30000 of 60000 ms left with xScale 1 gives
        // 265.
        double progress = ((millisUntilFinished * 100d)/totalMillis) * (ASSL.xScale() * 530f) / 100d;

        // Rounds up, so 59001 ms left reads 60 s, which becomes "01:00" rather than "00:59".
        long second = (long) (Math.ceil(millisUntilFinished / 1000d));
        long minute = 0;

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }

        // Minutes are not capped: 6000 s left gives "100:00".
        String text =  (minute < 10 ? "0" + minute : minute) + (second < 10 ? ":0" + second : ":" + second);
        if(operation != null){
            operation.onTickText(text, progress);
        }
    }
}
