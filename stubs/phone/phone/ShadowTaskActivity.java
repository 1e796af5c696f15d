/*
 * Part of the phone stand-in: Robolectric's finishAffinity finishes only the activity itself;
 * Android also finishes the activities below it in the task (the app's share one affinity), so
 * the app closes. Phone runs with this shadow.
 */
package phone;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class ShadowTaskActivity extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected void finishAffinity() {
        super.finishAffinity();
        Device.finishBelow(activity);
    }
}
