/*
 * Drives the app from a JUnit test under Robolectric with native graphics, starting at the
 * manifest's launcher activity through Host and then looping. On each pass it waits briefly for
 * the current screen to start another screen and follows it, goes back to the screen below once
 * the current one has finished, or else applies the next scripted step. A back stack and a map
 * from each started screen to the intent that asked for its result are shared across the loop, so
 * a result reaches the screen that asked for it. After every move, show prints the screen's
 * visible texts and any new toast and saves a numbered PNG.
 */
package com.example.butterflys.butterflys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher would and follows each screen it opens, printing the screen's
 * visible texts and writing target/screens/NN.png, and hands a screen's result back to the screen
 * that asked for it. -Dsteps="type:ID=TEXT;click:ID;back" acts on the screen as a finger would, ids
 * by their R.id names (a click's name with no such id names the view showing that text).
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Count of screens saved so far; it is pre-incremented, so files run 01.png, 02.png and on.
     */
    private int screens;
    /**
     * The last toast already printed, compared by identity, so one toast is printed once however
     * many screens follow it.
     */
    private CharSequence lastToast;

    @Test
    public void launch() throws Exception {
        // An unset or empty steps property gives no steps; blank pieces, such as the one after a
        // trailing ';', are dropped.
        Iterator<String> steps = Arrays.stream(System.getProperty("steps", "").split(";"))
                .filter(s -> !s.isBlank()).iterator();
        Deque<Activity> back = new ArrayDeque<>();
        Map<Activity, Intent> askedForResult = new HashMap<>();
        Activity current = Host.startLauncher();
        show(current);
        while (true) {
            Activity shown = current;
            // Pumps the main looper for up to 3 s until the screen has started something; running
            // out of time only means that nothing was started.
            Host.runUntil(() -> shadowOf(shown).peekNextStartedActivity() != null, 3000);
            // Taken before following, so a start for result is keyed to the screen that follow
            // builds from it.
            ShadowActivity.IntentForResult asked = shadowOf(current).getNextStartedActivityForResult();
            Activity next = Host.follow(current);
            if (next != null) {
                // A screen that finished itself while starting the next one is not kept to come
                // back to.
                if (!current.isFinishing()) {
                    back.push(current);
                }
                if (asked != null) {
                    askedForResult.put(next, asked.intent);
                }
                current = next;
            } else if (current.isFinishing() && !back.isEmpty()) {
                Activity done = current;
                current = back.pop();
                // Only a screen started for a result hands its result code and data to the screen
                // below it.
                if (askedForResult.containsKey(done)) {
                    shadowOf(current).receiveResult(askedForResult.remove(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                Host.returnTo(current);
            } else if (steps.hasNext()) {
                act(current, steps.next().trim());
            } else {
                // Reached when nothing was started, no finished screen has one below it, and no
                // steps remain.
                break;
            }
            show(current);
        }
    }

    /**
     * For "type:password=a=b" the target is "password=a=b", the name is "password" and "a=b" is
     * typed, since only the first '=' splits. A name with no R.id resolves to 0, and the view
     * showing that text is used instead.
     */
    private void act(Activity activity, String step) {
        System.out.println("-- " + step);
        if (step.equals("back")) {
            activity.onBackPressed();
            return;
        }
        String target = step.substring(step.indexOf(':') + 1);
        String name = target.contains("=") ? target.substring(0, target.indexOf('=')) : target;
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id != 0 ? activity.findViewById(id) : PostTest.textView(activity.getWindow().getDecorView(), name);
        if (step.startsWith("type:")) {
            ((EditText) view).setText(target.substring(target.indexOf('=') + 1));
        } else {
            view.performClick();
        }
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // At least 1×1, because a bitmap cannot be created with a zero side, as happens before the
        // window is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d.png", ++screens)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
