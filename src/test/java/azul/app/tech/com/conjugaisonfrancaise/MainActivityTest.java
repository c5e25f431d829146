/*
 * Drives the verb list screen and supplies the helpers the conjugation tests share. startMain
 * resets the static database handle before building the activity, row and shown read rows through
 * the adapter, open taps a row and returns the started intent, and idle runs queued main-thread
 * work. The tests cover copying and recopying the database, prefix search, the drawer's favourites
 * view, the rating, share and other drawer intents, and an exit prompt driven by a remote config
 * file named in a system property, which the After method clears.
 */
package azul.app.tech.com.conjugaisonfrancaise;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The package name is appended to this prefix to form the expected store links.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Starts the list as the splash screen does, in a fresh process: no database handle yet. */
    static ActivityController<MainActivity> startMain() {
        DatabaseHelper.database = null;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static View row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.listView);
        // getView with a null convert view builds a fresh row on each call, so its state comes
        // from the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    static List<String> shown(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Counts from the adapter, so the names reflect any active filter or favourites view.
        for (int i = 0; i < ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount(); i++) {
            names.add(((TextView) row(main, i).findViewById(R.id.verbe)).getText().toString());
        }
        return names;
    }

    /** Taps the verb's row and returns the intent that the list starts. */
    static Intent open(MainActivity main, String verb) {
        // The verb must be in the current filter; for a missing verb indexOf gives -1.
        int position = shown(main).indexOf(verb);
        ((ListView) main.findViewById(R.id.listView)).performItemClick(row(main, position), position, position);
        // Null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs what the main thread has queued: posted clicks, animations, callbacks. */
    static void idle() {
        // One second on the fake clock covers short delays that screens post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void clearRemoteConfigServer() {
        // Cleared after each test, so a config file set by one test doesn't reach the next, where
        // the fetch is expected to fail.
        System.clearProperty("remoteconfig.file");
    }

    @Test
    public void listShowsEveryBundledVerbByNameAfterCopyingTheDatabase() {
        ActivityController<MainActivity> controller = startMain();
        assertEquals(asList("aimer", "aller", "parler", "partir"), shown(controller.get()));
        // The copy lands at databases/encrypted_DB under dataDir, the folder DatabaseHelper builds
        // on newer platforms.
        File copy = new File(controller.get().getApplicationInfo().dataDir, "databases/encrypted_DB");
        assertTrue(copy.isFile());
        controller.destroy();

        // A copy left by an earlier release, with an older version, gives way to the bundled one.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Removing id 4 and stamping version 2, below 3, means four names again only if the asset
        // replaced the file.
        old.execSQL("delete from VERBES where id=4");
        old.setVersion(2);
        old.close();
        assertEquals(asList("aimer", "aller", "parler", "partir"), shown(startMain().get()));
    }

    @Test
    public void searchFiltersByPrefixIgnoringCase() {
        MainActivity main = startMain().get();
        EditText search = main.findViewById(R.id.editText);
        // Capital PA still matches parler and partir.
        search.setText("PA");
        assertEquals(asList("parler", "partir"), shown(main));
        search.setText("xyz");
        assertEquals(asList(), shown(main));
        search.setText("");
        assertEquals(4, shown(main).size());
    }

    @Test
    public void drawerFavoritesListsOnlySavedVerbsAndKeepsThemAfterARestart() {
        ActivityController<MainActivity> controller = startMain();
        // Added before destroy, so the next start must read it from the file.
        DatabaseHelper.addFavorite(2, "aller");
        controller.destroy();

        MainActivity main = startMain().get();
        main.findViewById(R.id.log).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Robolectric draws no frames: the drawer's slide is stepped as drawing would step it.
        for (int frame = 0; frame < 30; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = main.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(R.id.favorite, 0);
        assertEquals(asList("aller"), shown(main));
        ((EditText) main.findViewById(R.id.editText)).setText("p");
        // The search filter applies inside favourites: p matches no favourite.
        assertEquals(asList(), shown(main));
        navigation.getMenu().performIdentifierAction(R.id.verbes, 0);
        // Switching back lists all four verbs even though p is still in the search box.
        assertEquals(4, shown(main).size());
    }

    @Test
    public void rateOpensTheStoreOnlyFromFourStars() {
        MainActivity main = startMain().get();
        NavigationView navigation = main.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(R.id.rate, 0);
        AlertDialog dialog = latestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating)).setRating(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Three stars starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        navigation.getMenu().performIdentifierAction(R.id.rate, 0);
        dialog = latestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating)).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Four stars opens the store page for this app's own package.
        assertEquals(STORE + main.getPackageName(), store.getDataString());
    }

    @Test
    public void privacyShareAndMoreAppsStartTheirIntents() {
        MainActivity main = startMain().get();
        NavigationView navigation = main.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(R.id.privacy, 0);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example", privacy.getDataString());

        navigation.getMenu().performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + main.getPackageName()));

        navigation.getMenu().performIdentifierAction(R.id.more_apps, 0);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void backShowsTheExitPromptOnceRemoteConfigEnablesIt() throws Exception {
        // The icon's host takes the connection and never answers. The test drops it once the
        // list has shown; the thread drops it after 3 seconds, so a start that waits can't hang.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                Thread.sleep(3000);
                silent.close();
            } catch (Exception ignored) {
            }
        }).start();
        // The screen fetches this config through the file named by the remoteconfig.file property:
        // enable turns the prompt on, title and pakg name the suggested app, and img points at the
        // silent socket.
        File server = File.createTempFile("remoteconfig", ".properties");
        Files.write(server.toPath(), ("enable=true\ntitle=Essayez Grammaire\npakg=com.example.grammaire\n"
                + "img=https://127.0.0.1:" + silent.getLocalPort() + "/icon.png\n").getBytes());
        System.setProperty("remoteconfig.file", server.getPath());
        MainActivity main = startMain().get();
        // idle lets the fetch finish before back is pressed.
        idle();

        main.onBackPressed();
        AlertDialog prompt = latestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Essayez Grammaire",
                ((TextView) prompt.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE + "com.example.grammaire", shadowOf(main).getNextStartedActivity().getDataString());
        // The positive button opens the store for pakg and closes the list.
        assertTrue(main.isFinishing());

        // enable is on when the next list starts: the list shows while the icon downloads, and
        // the bundled icon stands in once the download fails.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // icon is still null right after setup because the download is waiting on the silent
        // socket.
        assertNull(main.icon);
        assertEquals(4, shown(main).size());
        // Closing the socket makes the download fail, after which the bundled icon is set.
        silent.close();
        // Polls up to 100 times at 50 ms, about 5 seconds, running queued work each time so the
        // result reaches the main thread.
        for (int wait = 0; wait < 100 && main.icon == null; wait++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(main.icon != null);
    }

    @Test
    public void backClosesAtOnceWhenTheRemoteConfigFetchFails() {
        // No config file is set, so the fetch fails and back finishes the screen without a dialog.
        MainActivity main = startMain().get();
        idle();
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }
}
