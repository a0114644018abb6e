/*
 * The chained setters only store the values that j reads, so they must be called before it; j sets
 * each particle's travel to a random speed times timeToLive (0.2 pixels per millisecond over 1000
 * ms moves it 200 pixels) and times its fade to end just as the particle is removed.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.Random;

// Stand-in for leonids' ParticleSystem (no registry serves it), drawn plainly: a burst adds
// ImageViews of the drawable to the activity's content at the emitter's centre, moves each away
// in a random direction, fades them at the end of their life and removes them.
public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    private float minSpeed;
    private float maxSpeed;
    private float minScale = 1f;
    private float maxScale = 1f;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    // The speed range, in pixels per millisecond.
    public ParticleSystem m(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    // The scale range of the drawable.
    public ParticleSystem n(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        this.fadeOutMillis = millis;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    // Emits the particles from the emitter's centre, spread over emittingMillis.
    public void j(View emitter, int emittingMillis) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] origin = new int[2];
        int[] at = new int[2];
        content.getLocationInWindow(origin);
        emitter.getLocationInWindow(at);
        float x = at[0] - origin[0] + emitter.getWidth() / 2f;
        float y = at[1] - origin[1] + emitter.getHeight() / 2f;
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < maxParticles; i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            float scale = minScale + random.nextFloat() * (maxScale - minScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            content.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(x - particle.getDrawable().getIntrinsicWidth() / 2f);
            particle.setY(y - particle.getDrawable().getIntrinsicHeight() / 2f);
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = (minSpeed + random.nextFloat() * (maxSpeed - minSpeed)) * timeToLive;
            long start = emittingMillis > 0 ? random.nextInt(emittingMillis) : 0;
            particle.animate().translationXBy((float) (distance * Math.cos(angle)))
                    .translationYBy((float) (distance * Math.sin(angle)))
                    .setStartDelay(start).setDuration(timeToLive).start();
            handler.postDelayed(() -> particle.animate().alpha(0f).setStartDelay(0)
                    .setDuration(fadeOutMillis).setInterpolator(fadeOutInterpolator).start(),
                    start + timeToLive - fadeOutMillis);
            handler.postDelayed(() -> content.removeView(particle), start + timeToLive);
        }
    }
}
