/*
 * Runs the app inside Robolectric and prints what the chosen quiz screen shows first. start
 * resolves the app's launcher activities and picks the one whose class name ends with the
 * -Dapp.activity value. It builds that activity through setup so it reaches resumed, waits for the
 * loaders with TestHost.load, then prints the question, the four choices and both scores. If no
 * launcher entry matches, it prints a notice and returns normally.
 */
package com.cytefen.android.thaicharacters;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, the way a launcher does; not a test. The
 * launcher activity is chosen by -Dapp.activity (GameAlphabetActivity by default). Run it with
 * mvn test -Dtest=AppStart -Dapp.activity=GameToneActivity
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The host's part: Robolectric's media player plays any media it is told about.
        TestHost.install();

        // The match is on the simple class name, checked as a suffix after a dot. Only the first
        // matching entry is started.
        String wanted = System.getProperty("app.activity", "GameAlphabetActivity");
        // setPackage limits the query to this app's own launcher entries.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0)) {
            String name = info.activityInfo.name;
            if (!name.endsWith("." + wanted)) {
                continue;
            }
            // Copies the launcher intent, so the activity receives the same action and category a
            // launcher would send.
            Intent intent = new Intent(launch).setClassName(info.activityInfo.packageName, name);
            // asSubclass throws ClassCastException if the resolved class is not an Activity.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // setup only starts the loaders. Without this wait, the question and choices could
            // still be empty when printed.
            TestHost.load();
            System.out.println("Started " + name + " (" + activity.getTitle() + ")");
            print(activity, "Question", R.id.tvQuestion);
            print(activity, "Choice 1", R.id.btnChoice1);
            print(activity, "Choice 2", R.id.btnChoice2);
            print(activity, "Choice 3", R.id.btnChoice3);
            print(activity, "Choice 4", R.id.btnChoice4);
            print(activity, "Correct", R.id.correctScoreTextView);
            print(activity, "Wrong", R.id.wrongScoreTextView);
            return;
        }
        System.out.println("No launcher activity named " + wanted);
    }

    /**
     * Each id passed here must be a TextView or a subclass such as Button, because the result of
     * findViewById is assigned to a TextView.
     */
    private static void print(Activity activity, String label, int id) {
        TextView view = activity.findViewById(id);
        // A view that is not VISIBLE shows no question text, so it is reported as played aloud
        // instead of printed.
        if (view.getVisibility() != View.VISIBLE) {
            System.out.println(label + ": (hidden; the speaker plays it as a sound)");
            return;
        }
        // Only a disabled Button is marked, such as a choice already picked wrongly. A disabled
        // plain TextView prints without the mark.
        String shown = view instanceof Button && !view.isEnabled() ? " (disabled)" : "";
        System.out.println(label + ": " + view.getText() + shown);
    }
}
