package com.dalmerio.android.app.footballclublogoquiz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseHelper;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's real activities under Robolectric and drives them as a player would. Each test
 * gets a fresh application, so the process-wide caches of the app are cleared before it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTestBase {

    @Before
    public void freshProcess() throws Exception {
        setStatic(DatabaseHelper.class, "instance", null);
        setStatic(GamePrefs.class, "soundLoaded", false);
        setStatic(GamePrefs.class, "vibrateLoaded", false);
        // The device installs the providers of the manifest and grants its normal permissions;
        // Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void settle() {
        idle();
    }

    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Loaders and some callbacks run on background threads: waits for them with a deadline. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The view with this text below root, or null. */
    protected static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Asserts that the latest dialog shows, with this title, and taps its button of this text. */
    protected static void answerDialog(String title, String button) {
        Dialog dialog = latestDialog();
        assertNotNull(findByText(dialog.getWindow().getDecorView(), title));
        click(findByText(dialog.getWindow().getDecorView(), button));
    }

    protected static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String string(int id, Object... args) {
        return app().getString(id, args);
    }

    /** Starts the play screen on a logo of a level and waits until its letters are laid out. */
    protected static LogoPlayActivity startPlay(long levelId, int position) {
        Intent intent = new Intent(app(), LogoPlayActivity.class)
                .putExtra("level_id", levelId).putExtra("logo_position", position);
        LogoPlayActivity activity = start(LogoPlayActivity.class, intent);
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.answer_character_container)).getChildCount() > 0);
        idleFor(2000);
        return activity;
    }

    /** The cells of a letter container (grid or answer), row by row. */
    protected static List<View> cells(Activity activity, int containerId) {
        List<View> cells = new ArrayList<>();
        ViewGroup container = activity.findViewById(containerId);
        for (int r = 0; r < container.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) container.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                cells.add(row.getChildAt(i));
            }
        }
        return cells;
    }

    /** The answer slots: the visible answer cells. */
    protected static List<View> slots(Activity activity) {
        List<View> slots = new ArrayList<>();
        for (View cell : cells(activity, R.id.answer_character_container)) {
            if (cell.getVisibility() == View.VISIBLE) {
                slots.add(cell);
            }
        }
        return slots;
    }

    protected static String label(View cell) {
        return ((TextView) cell.findViewById(R.id.character)).getText().toString();
    }

    /** Taps the grid letters of the word, in its order. */
    protected static void tapLetters(Activity activity, String word) {
        for (char c : word.toUpperCase().replace(" ", "").toCharArray()) {
            View cell = null;
            for (View candidate : cells(activity, R.id.quiz_character_container)) {
                if (label(candidate).equals(String.valueOf(c))) {
                    cell = candidate;
                    break;
                }
            }
            assertNotNull("no grid letter " + c, cell);
            click(cell);
        }
    }

    protected static Fragment fragment(AppCompatActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A private field of the app's own class, for what the screen shows only as a picture. */
    protected static Object read(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Of the four answer options, the one naming the club, or one naming another. */
    protected static TextView option(Activity activity, String club, boolean right) {
        for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
            TextView option = activity.findViewById(id);
            if (club.equals(option.getText().toString()) == right) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }
}
