/*
 * Static helpers that drive the app under Robolectric the way a user would. Each action is
 * followed by idle, which runs the tasks queued on the main looper so that views and fragments
 * have settled before a test asserts anything. startMain chains the intro's start button to the
 * intent it queues, and builds MainActivity from that intent. The remaining helpers find the
 * current screen, a dialog by its fragment tag, snackbar text and list rows.
 */
package com.wellabex.networknigeria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: reaches the app's screens the way a user does. */
final class App {

    /**
     * No instances; only the static helpers are used.
     */
    private App() {
    }

    /** Clicks through the intro, which fills the database, and opens the main screen it starts. */
    static MainActivity startMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btnStart).performClick();
        // The intent the intro queued is used as-is, so MainActivity receives whatever extras the
        // intro set.
        Intent main = nextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    static void idle() {
        // Robolectric's paused main looper holds posted work until this runs, which is why every
        // helper that acts on the UI calls it afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStartedActivity() {
        // Takes the oldest started-activity intent off the shadow's queue, or returns null when
        // none is queued; tests use the null to prove nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(MainActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    static void openDrawerItem(int itemId) {
        // Fires the menu item's action directly instead of tapping the drawer, reaching the menu
        // through MainActivity's static navigationView.
        MainActivity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContainer);
    }

    /** Selects the entry with this label, as a tap in the spinner's list does. */
    static void select(Spinner spinner, String label) {
        for (int position = 0; position < spinner.getCount(); position++) {
            // Items are compared by toString, and the first match wins.
            if (spinner.getItemAtPosition(position).toString().equals(label)) {
                spinner.setSelection(position);
                idle();
                return;
            }
        }
        // A missing label fails the test instead of leaving the old selection in place.
        throw new AssertionError("no " + label + " in the spinner");
    }

    /** The text of the snackbar shown over the activity's content, or "" when none shows. */
    static String snackbarText(MainActivity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // The view is null when no snackbar was ever inflated, and not shown once it is hidden;
        // both cases give "".
        return text == null || !text.isShown() ? "" : text.getText().toString();
    }

    static DialogFragment dialog(MainActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The row at the position in the list shown on screen, scrolled into view. */
    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewFragment);
        // Scrolling first makes a view holder bound for the position, since
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the position, or the view with viewId in it. */
    static void clickRow(MainActivity activity, int position, int viewId) {
        View row = row(activity, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }
}
