/*
 * Shows a small square loading dialog whose two images animate: one pulses in scale while the
 * other spins. The constructor builds the dialog and sizes its window. show() starts both
 * animators and displays the dialog, and dismiss() or showNoData() cancels them and closes it. The
 * current animators are kept in two fields, so a repeated start cancels the previous one and the
 * stop step can release them.
 */
package com.example.butterflys.butterflys.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.utils.MiscUtils;

public class LoadingDialog2 {
    private ImageView imageOne;
    private ImageView imageTwo;
    private Activity activity;
    public Dialog dialog;
    private ObjectAnimator rotationAnimator;
    private AnimatorSet pulseSet;

    public LoadingDialog2(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(this.activity, R.style.transparentFrameWindowStyleTwo);
        this.dialog.setContentView(R.layout.dialog_loading);
        this.imageOne = (ImageView) this.dialog.findViewById(R.id.img_loading01);
        this.imageTwo = (ImageView) this.dialog.findViewById(R.id.img_loading02);
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Width and height use the same integer math on the screen width, so the window is square.
        // For example, 1080 px gives 1080 / 7 = 154, and 154 * 2 = 308 px.
        params.width = MiscUtils.getScreenWidth(activity) / 7 * 2;
        params.height = MiscUtils.getScreenWidth(activity) / 7 * 2;
        this.dialog.getWindow().setAttributes(params);
    }


    public void show() {
        // Nothing starts while the activity is finishing, so no animators run for a dialog that is
        // not shown.
        if (!activity.isFinishing()) {
            startPulse(Long.valueOf(0L), imageOne);
            startRotation(imageTwo);
            dialog.show();
        }
    }


    /*
    旋转
     */
    public void startRotation(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView,
                "rotation", 0, 360);
        // With the 1000 ms duration and linear interpolator below, the image turns once per second
        // at constant speed and restarts from 0 until cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        // Cancelling the previous animator before replacing it keeps a second show() from leaving
        // two rotations running on the same image.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        rotationAnimator = animator;
        animator.start();
    }

    /*
    脉冲
     */
    public void startPulse(Long time, ImageView imageView) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView,
                "scaleX", 1f, 0.8f, 1f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView,
                "scaleY", 1f, 0.8f, 1f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.RESTART);

        // An AnimatorSet duration applies to each child, so every cycle scales to 0.8 and back
        // over 1.5 s. The time argument only delays the set's start.
        set.setDuration(1500);
        set.setInterpolator(new LinearInterpolator());
        set.setStartDelay(time);
        // with() plays the X and Y scaling together, so the image shrinks evenly on both axes.
        set.play(animatorX).with(animatorY);
        if (pulseSet != null) {
            pulseSet.cancel();
        }
        pulseSet = set;
        set.start();
    }

    public void dismiss() {
        stopAnimations();
        dialog.dismiss();
    }

    private void stopAnimations() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (pulseSet != null) {
            pulseSet.cancel();
            pulseSet = null;
        }
    }

    /**
     * 无数据：关闭加载动画并提示暂无数据
     */
    public void showNoData() {
        stopAnimations();
        dialog.dismiss();
        Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
    }
}
