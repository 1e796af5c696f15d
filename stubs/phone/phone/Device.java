/*
 * Stand-in for the phone that runs the app. Robolectric hosts the activities; this class keeps
 * them on a back stack as the phone would: activities the app starts are created and pushed,
 * finished ones are popped and their results handed back, and intents for other apps are
 * recorded. Permission requests are granted as a user tapping Allow; a request for a picture
 * (gallery or camera) waits for pick(). The network and location are switched with Robolectric's
 * shadows, with the broadcast that Android sends. The start (Phone) and the tests drive the app
 * through it.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.api.ApiClient;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Device {

    /** Every phone started in this process, so a test can close what the previous one left. */
    private static final List<Device> DEVICES = new ArrayList<>();

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    // The activities under the top one, which are stopped.
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    private final List<Intent> requests = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    public final List<Intent> outside = new ArrayList<>();
    // The open request for a picture (the gallery's GET_CONTENT or the camera's IMAGE_CAPTURE).
    private Activity picker;
    private Intent pictureRequest;
    // The network that was active before `network off`.
    private NetworkInfo network;

    public Device() {
        DEVICES.add(this);
    }

    /** Finishes and destroys every activity of every phone, as when the app's process ends. */
    public static void closeAll() {
        for (Device device : DEVICES) {
            while (!device.stack.isEmpty()) {
                device.stack.get(device.stack.size() - 1).get().finish();
                device.pop(device.stack.size() - 1);
            }
        }
        DEVICES.clear();
    }

    /** Finishes the activities below this one in its task, as Android's finishAffinity does. */
    static void finishBelow(Activity activity) {
        for (Device device : DEVICES) {
            // Unlike finishAffinity, affinity is not checked and every phone's stack is searched;
            // an activity on no stack finishes them all.
            for (int i = 0; i < device.stack.size() && device.stack.get(i).get() != activity; i++) {
                device.stack.get(i).get().finish();
            }
        }
    }

    /** Starts an activity as the launcher or another app would, and settles. */
    public Activity start(Intent intent) {
        push(intent, -1);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public int size() {
        return stack.size();
    }

    /** The dialog shown over the top activity, if any. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ownerOf(shown.get(i)) == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Runs the main looper until the pending requests are answered and navigation is done. */
    public void settle() {
        // Stops after three quiet passes or 20 seconds of wall time, even with calls still
        // running.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = navigate();
            OkHttpClient client = (OkHttpClient) ApiClient.getRetrofit().callFactory();
            boolean busy = client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
            quiet = moved || busy ? 0 : quiet + 1;
            if (quiet < 3) {
                sleep();
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean navigate() {
        boolean moved = false;
        for (int i = 0; i < stack.size(); i++) {
            ShadowActivity shadow = shadowOf(stack.get(i).get());
            ShadowActivity.IntentForResult next;
            while ((next = shadow.getNextStartedActivityForResult()) != null) {
                moved = true;
                if (isOwn(next.intent)) {
                    push(next.intent, next.requestCode);
                } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    allow(top(), next.intent);
                } else {
                    if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())
                            || MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                        picker = top();
                        pictureRequest = next.intent;
                    }
                    outside.add(next.intent);
                }
            }
        }
        // Robolectric logs each start twice, here and (with its request code) in the list above,
        // which has them all: this copy is only emptied.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                moved = true;
                pop(i);
            }
        }
        return moved;
    }

    /**
     * Grants the permissions and hands the result to the activity that asked (the top one: the
     * user sees only that), as Android does after Allow.
     */
    private static void allow(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // A new int array is all zeros, PERMISSION_GRANTED for every name; no name is ever denied
        // as on a phone.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
    }

    /** Answers the open request for a picture with this image file, as a user choosing it. */
    public void pick(String path) throws IOException {
        if (pictureRequest == null) {
            throw new IllegalStateException("nothing asks for a picture");
        }
        File file = new File(path).getAbsoluteFile();
        Intent result = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pictureRequest.getAction())) {
            Uri output = pictureRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        } else {
            result = new Intent().setData(Uri.fromFile(file));
        }
        shadowOf(picker).receiveResult(pictureRequest, Activity.RESULT_OK, result);
        outside.remove(pictureRequest);
        pictureRequest = null;
        settle();
    }

    /** Turns the network off or back on, then sends CONNECTIVITY_ACTION as Android does. */
    public void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on && manager.getActiveNetworkInfo() != null) {
            network = manager.getActiveNetworkInfo();
        }
        // Turning on with no earlier off sets the saved null, so the network stays off.
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /** Turns the GPS provider off or on, then sends PROVIDERS_CHANGED_ACTION as Android does. */
    public void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        settle();
    }

    private boolean isOwn(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        // Of the launch flags only CLEAR_TASK is honoured; with CLEAR_TOP or SINGLE_TOP Android
        // would reuse an activity, which here is pushed anew.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.get(stack.size() - 1).get().finish();
                pop(stack.size() - 1);
            }
        }
        if (!stack.isEmpty() && !top().isFinishing()) {
            stopped.add(stack.get(stack.size() - 1).pause().stop());
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requests.add(intent);
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pop(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        Intent request = requests.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        boolean wasTop = index == stack.size();
        if (!stopped.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
        // The result goes to the activity left on top, not to the one that started it as Android
        // does, and only when the finished activity was on top; one finished below hands back
        // nothing.
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(below.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!below.get().isFinishing()) {
                stopped.remove(below.restart().resume());
            }
        }
    }

    /** The root of what the user sees: the top dialog, or the top activity's window. */
    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /**
     * The first shown view with this id name, or else with this content description; a hidden one
     * when none is shown (to read, never to act on: see shown).
     */
    public View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        ArrayList<View> views = new ArrayList<>();
        if (id != 0) {
            withId(root(), id, views);
        }
        root().findViewsWithText(views, idName, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : views) {
            if (view.isShown()) {
                return view;
            }
        }
        if (views.isEmpty()) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return views.get(0);
    }

    /** The view that a finger finds: the first shown one with this id name or description. */
    private View shown(String idName) {
        View view = find(idName);
        if (!view.isShown()) {
            throw new IllegalArgumentException("no view " + idName + " shown on this screen");
        }
        return view;
    }

    private static void withId(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Taps the view with this id name, or else with this content description; not a disabled one. */
    public void tap(String idName) {
        View view = shown(idName);
        if (!view.isEnabled()) {
            throw new IllegalStateException(idName + " is disabled");
        }
        // A CompoundButton toggles itself on a click.
        view.performClick();
        settle();
    }

    /** Types text into a field; a rating bar takes its number of stars, e.g. "4". */
    public void type(String idName, String text) {
        View view = shown(idName);
        if (view instanceof RatingBar) {
            ((RatingBar) view).setRating(Float.parseFloat(text));
        } else {
            ((TextView) view).setText(text);
        }
        settle();
    }

    /** Taps item n of a list: a RecyclerView row or an AdapterView item. */
    public void item(String idName, int n) {
        View list = shown(idName);
        if (list instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) list;
            recyclerView.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            View row = recyclerView.getLayoutManager().findViewByPosition(n);
            if (!row.performClick()) {
                touch(recyclerView, row);
            }
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getChildAt(n - adapterView.getFirstVisiblePosition()), n, adapterView.getItemIdAtPosition(n));
        }
        settle();
    }

    /** A tap as touch events, for lists that listen to touches rather than clicks. */
    private static void touch(RecyclerView recyclerView, View row) {
        // Taps by hand are a while apart: never a double tap with the one before.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** The screen as text: the activity or dialog, its views with their ids, the last toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (top() == null) {
            return "(the app is closed)\n";
        }
        Dialog dialog = dialog();
        out.append("screen: ").append(top().getClass().getSimpleName());
        if (dialog != null) {
            out.append(" + dialog ").append(dialog.getClass().getName().replaceAll(".*\\.", ""));
        }
        out.append(" (stack ").append(size()).append(")\n");
        dump(root(), out, "  ");
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("last toast: ").append(toast).append('\n');
        }
        for (Intent intent : outside) {
            out.append("sent outside: ").append(intent.getAction()).append(' ')
                    .append(intent.getDataString() == null ? "" : intent.getDataString()).append('\n');
        }
        return out.toString();
    }

    private void dump(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() == View.NO_ID ? null : idName(view.getId());
        String text = describe(view);
        boolean list = view instanceof RecyclerView || view instanceof AdapterView;
        if (text != null || (name != null && (list || !(view instanceof ViewGroup)))) {
            out.append(indent).append(name == null ? "-" : name).append(' ')
                    .append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(": ").append(text);
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            String inner = list ? indent + "  | " : indent;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out, inner);
            }
        }
    }

    private static String describe(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            return "[" + (button.isChecked() ? "x" : " ") + "] " + button.getText();
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            String error = field.getError() == null ? "" : " (error: " + field.getError() + ")";
            return "\"" + field.getText() + "\" hint \"" + field.getHint() + "\"" + error;
        }
        if (view.getContentDescription() != null) {
            return "(" + view.getContentDescription() + ")";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? null : text.toString();
        }
        return null;
    }

    private static String idName(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
