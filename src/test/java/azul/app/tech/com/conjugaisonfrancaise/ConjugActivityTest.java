/*
 * Checks the conjugation screen, with each test starting the verb list afresh through startMain
 * and opening a verb by a simulated row tap, so the screen receives the intent the list really
 * builds. Helpers find a tense view by its mood layout and index, read its text, and pull the
 * speech parameters from the activity's TextToSpeech by reflection. The tests cover tense layout
 * and coloured endings, the hidden gérondif card, speech and shared voice settings, the favourite
 * star and its effect on the list, and the interstitial counter kept in shared preferences.
 */
package azul.app.tech.com.conjugaisonfrancaise;

import static azul.app.tech.com.conjugaisonfrancaise.MainActivityTest.idle;
import static azul.app.tech.com.conjugaisonfrancaise.MainActivityTest.open;
import static azul.app.tech.com.conjugaisonfrancaise.MainActivityTest.row;
import static azul.app.tech.com.conjugaisonfrancaise.MainActivityTest.shown;
import static azul.app.tech.com.conjugaisonfrancaise.MainActivityTest.startMain;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConjugActivityTest {

    /** Opens the verb from the list, as a tap on its row does. */
    static ActivityController<ConjugActivity> openConjugation(MainActivity main, String verb) {
        ActivityController<ConjugActivity> controller =
                Robolectric.buildActivity(ConjugActivity.class, open(main, verb)).setup();
        // idle runs the work that setup posted, so views filled by posted work exist before the
        // test reads them.
        idle();
        return controller;
    }

    /** The tense views of a mood, each with its name, its text and its speech button. */
    static View tense(ConjugActivity conjug, int moodId, int index) {
        // getChildAt returns null for an index past the last tense, and callers then fail on
        // findViewById.
        return ((LinearLayout) conjug.findViewById(moodId)).getChildAt(index);
    }

    static String text(View tense) {
        // The tense text sits in a TextView whose id is webView, with one person per line.
        return ((TextView) tense.findViewById(R.id.webView)).getText().toString();
    }

    static Bundle voice(ConjugActivity conjug) {
        // Read by reflection from the field named mParams; the tests take pitch and rate from this
        // Bundle after a speech click.
        return ReflectionHelpers.getField(conjug.tts, "mParams");
    }

    @Test
    public void conjugationShowsEveryTenseUnderItsNameWithColouredEndings() {
        ConjugActivity conjug = openConjugation(startMain().get(), "aller").get();
        assertEquals("aller", ((TextView) conjug.findViewById(R.id.conj_verbe)).getText().toString());
        assertEquals(8, ((LinearLayout) conjug.findViewById(R.id.indicatif)).getChildCount());
        assertEquals(4, ((LinearLayout) conjug.findViewById(R.id.subjonctif)).getChildCount());
        View present = tense(conjug, R.id.indicatif, 0);
        assertEquals("Présent", ((TextView) present.findViewById(R.id.temps)).getText().toString());
        assertEquals("je vais\ntu vas\nil va\nnous allons\nvous allez\nils vont", text(present));
        Spanned shown = (Spanned) ((TextView) present.findViewById(R.id.webView)).getText();
        ForegroundColorSpan[] endings = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // Six persons give six coloured spans; the colour is compared with its alpha byte masked
        // off by 0xFFFFFF.
        assertEquals(6, endings.length);
        assertEquals(0xFF6633, endings[0].getForegroundColor() & 0xFFFFFF);
        // endings[3] is the nous line, so its span covers ons in allons.
        assertEquals("ons", shown.subSequence(shown.getSpanStart(endings[3]), shown.getSpanEnd(endings[3])).toString());
        StyleSpan[] bold = shown.getSpans(0, shown.length(), StyleSpan.class);
        assertEquals(6, bold.length);
        // Each bold span starts where its colour span starts, so every ending is both coloured and
        // bold.
        assertEquals(shown.getSpanStart(endings[3]), shown.getSpanStart(bold[3]));
        assertEquals("en allant", text(tense(conjug, R.id.gerondif, 0)));
        assertEquals(View.VISIBLE, conjug.findViewById(R.id.hideGerondif).getVisibility());
    }

    @Test
    public void aVerbWithoutGerondifHidesItsCard() {
        ConjugActivity conjug = openConjugation(startMain().get(), "partir").get();
        assertEquals("être parti", text(tense(conjug, R.id.infinitif, 1)));
        // partir's gérondif card is GONE here, while aller's above is VISIBLE.
        assertEquals(View.GONE, conjug.findViewById(R.id.hideGerondif).getVisibility());
    }

    @Test
    public void speechButtonSpeaksItsTenseInFrench() {
        // Made available before the screen opens, since the check below expects the engine's
        // language to end up French.
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.FRENCH);
        ConjugActivity conjug = openConjugation(startMain().get(), "parler").get();
        ShadowTextToSpeech speech = shadowOf(conjug.tts);
        // Robolectric's engine binds to no service: its start is signalled as a device's would be.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Index 2 of indicatif is the third tense, and its whole text is what must be spoken.
        View imparfait = tense(conjug, R.id.indicatif, 2);
        imparfait.findViewById(R.id.speech).performClick();
        assertEquals(text(imparfait), speech.getLastSpokenText());
        assertEquals(java.util.Locale.FRENCH, speech.getCurrentLanguage());
        // The seek bars start at 50, which the screen turns into 100 for both pitch and rate.
        assertEquals(100, voice(conjug).getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(100, voice(conjug).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void voiceSettingsApplyToEveryTenseWithAFloorOfTen() {
        ConjugActivity conjug = openConjugation(startMain().get(), "parler").get();
        // A long press on any speech button opens the voice dialog with the pitch and speed seek
        // bars.
        tense(conjug, R.id.indicatif, 0).findViewById(R.id.speech).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(50, ((SeekBar) dialog.findViewById(R.id.pitch)).getProgress());
        ((SeekBar) dialog.findViewById(R.id.pitch)).setProgress(3);
        ((SeekBar) dialog.findViewById(R.id.speed)).setProgress(75);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        tense(conjug, R.id.subjonctif, 1).findViewById(R.id.speech).performClick();
        // Pitch 3 is raised to the floor of 10 and doubled to 20, and speed 75 doubles to 150; a
        // tense in another mood proves the setting is shared.
        assertEquals(20, voice(conjug).getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(150, voice(conjug).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void starAddsAndRemovesTheFavourite() {
        MainActivity main = startMain().get();
        ConjugActivity conjug = openConjugation(main, "aimer").get();
        ImageView star = conjug.findViewById(R.id.fav);
        star.performClick();
        assertTrue(star.isActivated());
        // The star writes straight to the FAVORITE table, so the count goes from 1 back to 0.
        assertEquals(1, DatabaseHelper.getFavorites().getCount());
        star.performClick();
        assertFalse(star.isActivated());
        assertEquals(0, DatabaseHelper.getFavorites().getCount());
    }

    @Test
    public void leavingStopsSpeechAndTheListShowsTheNewFavourite() {
        ActivityController<MainActivity> list = startMain();
        ConjugActivity conjug = openConjugation(list.get(), "parler").get();
        // The list is paused and stopped as it would be behind the conjugation screen, so on
        // restart it must reload favourites.
        list.pause().stop();
        tense(conjug, R.id.indicatif, 0).findViewById(R.id.speech).performClick();
        conjug.findViewById(R.id.fav).performClick();
        conjug.findViewById(R.id.back).performClick();
        // Leaving by the back view stops the speech started above and finishes the screen.
        assertTrue(shadowOf(conjug.tts).isStopped());
        assertTrue(conjug.isFinishing());

        list.restart().start().resume();
        // Row 2 is parler in the sorted list aimer, aller, parler, partir.
        assertTrue(row(list.get(), 2).isActivated());
        Intent reopened = open(list.get(), "parler");
        // The reloaded list puts the favourite flag in the intent, and a screen built from it
        // shows the star on.
        assertTrue(reopened.getBooleanExtra("fav", false));
        ConjugActivity again = Robolectric.buildActivity(ConjugActivity.class, reopened).setup().get();
        assertTrue(again.findViewById(R.id.fav).isActivated());
    }

    @Test
    public void aFavouriteRemovedOnItsScreenLeavesTheFavouritesListAndItsSearch() {
        ActivityController<MainActivity> list = startMain();
        // Favourites are added straight to the database; the pause and resume make the list read
        // them before the drawer switches to favourites.
        DatabaseHelper.addFavorite(1, "aimer");
        DatabaseHelper.addFavorite(2, "aller");
        list.pause().resume();
        ((NavigationView) list.get().findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.favorite, 0);
        ConjugActivity conjug = openConjugation(list.get(), "aimer").get();
        conjug.findViewById(R.id.fav).performClick();
        conjug.onBackPressed();
        // After removal, resuming the favourites list drops aimer, so the filter a matches only
        // aller, which stays starred.
        list.pause().resume();
        ((EditText) list.get().findViewById(R.id.editText)).setText("a");
        assertEquals(asList("aller"), shown(list.get()));
        assertTrue(row(list.get(), 0).isActivated());
    }

    @Test
    public void everyFourthOpeningLoadsAnInterstitialThatBackShows() {
        MainActivity main = startMain().get();
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView1)).getText().toString());
        android.content.SharedPreferences prefs = main.getSharedPreferences(main.getPackageName(), Context.MODE_PRIVATE);
        // Each of the first three back presses raises the inter counter by one, checked as 1, 2
        // and 3.
        for (int opening = 1; opening <= 3; opening++) {
            ConjugActivity conjug = openConjugation(main, "aimer").get();
            assertEquals("Ad", ((TextView) conjug.findViewById(R.id.adView)).getText().toString());
            conjug.onBackPressed();
            assertEquals(opening, prefs.getInt("inter", 0));
        }
        // The fourth back press sets the counter to 0, not 4.
        openConjugation(main, "aimer").get().onBackPressed();
        assertEquals(0, prefs.getInt("inter", 0));
    }
}
