/*
 * Drives the real app as a scripted session over its own stack of activity controllers. Each step
 * acts on the top screen or the latest dialog. After each step, settle runs the main looper and
 * mirrors started services, started activities and finished activities into the stack. print lists
 * the visible texts, the latest toast and the token, and draws the shown root into a PNG.
 */
package com.evritro.jmt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.sp.RequestSp;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher under Robolectric, its host here, against the server of -Djmt.base_url, plays
 * the steps of -Dapp.steps ("tap ID-or-TEXT; type ID TEXT; typefile ID FILE; pick FILE; item N; ok; date Y M D; input TEXT;
 * back; wechat CODE; tab N; shot", split by ';'; item, ok, date and input act on the latest dialog), following each started
 * screen, and prints what the screen shows (and writes target/app-screen.png). -Dapp.token starts with a saved token.
 * Not one of the tests: run it with -Dtest=AppRun (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h900dp")
public class AppRun {
    /**
     * The top is the screen the steps act on; after the first MainActivity, only settle pushes and
     * pops.
     */
    private final Deque<ActivityController<? extends Activity>> mStack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        // The token goes both to preferences and to the static field, so the first screen starts
        // logged in without a login.
        String token = System.getProperty("app.token", "");
        if (!token.isEmpty()) {
            RequestSp.setToken(token);
            BaseRequest.token = token;
        }
        mStack.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        // An empty app.steps splits into one empty step, which the default branch skips.
        for (String step : System.getProperty("app.steps", "").split(";")) {
            // At most three words, and the third keeps its spaces: "type et_phone a b" types "a
            // b", and date reads month and day from it.
            String[] words = step.trim().split(" ", 3);
            Activity top = mStack.peek().get();
            switch (words[0]) {
                case "tap":
                    // a person cannot tap a disabled view
                    View tapped = find(words[1]);
                    if (tapped.isEnabled()) {
                        tapped.performClick();
                    } else {
                        System.out.println("  (disabled: " + words[1] + ")");
                    }
                    break;
                // A missing text types an empty string, clearing the field.
                case "type":
                    ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                    break;
                case "typefile":
                    // types what a person puts into the file, once it is there (e.g. the picture code on the shot)
                    java.io.File file = new java.io.File(words[2]);
                    // Waits up to 1200 rounds of 100 ms, two minutes, for the file; if it is still
                    // absent, the read below throws.
                    for (int i = 0; i < 1200 && !file.exists(); i++) {
                        Thread.sleep(100);
                    }
                    ((TextView) find(words[1])).setText(new String(java.nio.file.Files.readAllBytes(file.toPath())).trim());
                    break;
                case "pick":
                    // plays the image picker's answer to the screen that asked: the file, as a content uri
                    android.net.Uri uri = android.net.Uri.parse("content://app.run/" + words[1]);
                    // The shadow resolver serves the file's bytes for the uri, and receiveResult
                    // delivers it as the answer to the GET_CONTENT image request the screen
                    // started.
                    shadowOf(top.getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(words[1]));
                    shadowOf(top).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                            Activity.RESULT_OK, new Intent().setData(uri));
                    break;
                case "shot":
                    print();
                    break;
                case "item":
                    // N counts from 0 among the latest list dialog's items.
                    shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(Integer.parseInt(words[1]));
                    break;
                // DatePickerDialog counts months from 0, so M of 3 becomes 2; the day is used as
                // written.
                case "date":
                    ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(words[1]),
                            Integer.parseInt(words[2].split(" ")[0]) - 1, Integer.parseInt(words[2].split(" ")[1]));
                    // fall through: confirm the date
                case "ok":
                    ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                            .performClick();
                    break;
                // The text is everything after the word, inner spaces included, put into the first
                // EditText of the dialog.
                case "input":
                    ((TextView) firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText(
                            step.trim().substring(words[0].length()).trim());
                    break;
                case "back":
                    // A showing dialog takes the back press first, as on a device; otherwise the
                    // top screen does.
                    Dialog shown = ShadowDialog.getLatestDialog();
                    if (shown != null && shown.isShowing()) {
                        shown.onBackPressed();
                    } else {
                        top.onBackPressed();
                    }
                    break;
                case "wechat":
                    // Builds WXEntryActivity with WeChat's answer carrying the code; settle then
                    // picks up the screen it starts.
                    Robolectric.buildActivity(com.evritro.jmt.wxapi.WXEntryActivity.class,
                            TestUtil.wechatAnswers(top, words[1])).setup();
                    break;
                case "tab":
                    ((MainActivity) top).showTab(Integer.parseInt(words[1]));
                    break;
                // Unknown words and empty steps are neither echoed nor settled.
                default:
                    continue;
            }
            System.out.println("> " + step.trim());
            settle();
        }
        print();
    }

    /** The view of that id, or else the shown text view (a list row, say) that shows that text. */
    private View find(String idName) {
        // getIdentifier gives 0 for a name that is no id, and shown then matches by text instead.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.evritro.jmt");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the screen, so the search goes into it.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : mStack.peek().get().getWindow().getDecorView();
        return shown(root, id, idName);
    }

    private static View firstEdit(View view) {
        if (view instanceof android.widget.EditText) {
            return view;
        }
        // The loop runs only for view groups; a leaf that is not an EditText gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view of that id (the hidden tab holds views of the same ids). */
    private static View shown(View view, int id, String text) {
        // With an id, the first shown view of that id in depth-first order wins. With id 0, it is
        // the first shown TextView whose whole text equals the name. isShown also checks
        // ancestors, which rules out the hidden tab.
        if (view.isShown() && (id != 0 ? view.getId() == id
                : view instanceof TextView && ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper while requests come back, then follows started and finished screens. */
    private void settle() throws Exception {
        // Any screen change resets the count, so settling ends only after about 15 quiet rounds of
        // 100 ms in a row.
        for (int i = 0; i < 15; i++) {
            // idle runs what the io threads have posted so far; the sleep gives them time to post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                System.out.println("service started: " + service.getComponent().getShortClassName() + " " + service.getExtras());
                // Creates the service in the host and gives it one start command with start id 1.
                Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // A started WXEntryActivity is dropped here; only the wechat step runs it.
                if (type == com.evritro.jmt.wxapi.WXEntryActivity.class) {
                    continue;
                }
                ActivityController<? extends Activity> same = null;
                for (ActivityController<? extends Activity> c : mStack) {
                    // The walk goes from top to bottom and keeps the last match, so a SINGLE_TOP
                    // intent reaches the lowest screen of that class.
                    if (c.get().getClass() == type && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        same = c;
                    }
                }
                if (same != null) {
                    same.newIntent(next);
                } else {
                    // The covered screen is paused and stopped before the new one is set up.
                    mStack.peek().pause().stop();
                    mStack.push(Robolectric.buildActivity(type, next).setup());
                }
                i = 0;
            }
            // Finished screens are destroyed from the top and the one beneath resumes; the first
            // screen is never popped, so the stack never empties.
            while (mStack.size() > 1 && mStack.peek().get().isFinishing()) {
                mStack.pop().pause().stop().destroy();
                mStack.peek().restart().resume();
                i = 0;
            }
        }
    }

    private void print() throws Exception {
        Activity top = mStack.peek().get();
        System.out.println("screen: " + top.getClass().getSimpleName() + (top.isFinishing() ? " (closed)" : ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.print(out);
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("token: " + BaseRequest.token);
        // A root not yet laid out has a side of 0, which createBitmap rejects, so each side is at
        // least 1.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream file = new FileOutputStream("target/app-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id show as "-".
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
            out.append("  [").append(id).append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
