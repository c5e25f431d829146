/*
 * Shows every conjugation of one verb, chosen by the "id" extra, grouped by mood into the screen's
 * sections, with a speech button on each tense and a favourite toggle. onCreate reads the extras,
 * starts the text-to-speech engine and posts a Runnable. That Runnable fetches seven cursors from
 * DatabaseHelper.getConjugations and passes each, with its tense labels, to populateTenses, then
 * closes them. Pitch and speed are shared fields: the long-press dialog sets them and every speak
 * reads them. A shared-preferences counter, "inter", decides when an interstitial loads, and
 * onBackPressed shows it and resets the counter.
 */
package azul.app.tech.com.conjugaisonfrancaise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class ConjugActivity extends AppCompatActivity {

    LinearLayout indicatifLayout;
    LinearLayout subjonctifLayout;
    LinearLayout conditionnelLayout;
    LinearLayout imperatifLayout;
    LinearLayout participeLayout;
    LinearLayout infinitifLayout;
    LinearLayout gerondifLayout;

    CardView gerondifCard;
    TextToSpeech tts;
    /**
     * Pitch and speed hold seek-bar progress values and are divided by 50 when applied, so the
     * starting value 50 gives factor 1.0; the dialog raises anything under 10 to 10, so the lowest
     * factor is 0.2.
     */
    float pitch;
    float speed;
    SharedPreferences prefs;
    ImageButton backButton;
    ImageButton favButton;
    Context context;
    /**
     * Reassigned before each populateTenses call in the Runnable; the participle, infinitive and
     * gerund sections reuse the two-label imperative array last assigned.
     */
    String tenseNames[];
    /**
     * Seven cursors in fixed order: indicative, subjunctive, conditional, imperative, participle,
     * infinitive, gerund; all are closed at the end of the Runnable.
     */
    Cursor[] tenseCursors;
    private InterstitialAd interstitialAd;
    private AdView adView;
    AdRequest adRequest;


    // Strips trailing line breaks left over from the HTML conversion.
    private CharSequence trimTrailingNewlines(CharSequence text) {
        // size is the index of the last character; each pass drops one trailing '\n' and re-reads
        // the length, so "je suis\n\n" becomes "je suis", and empty text gives -1 and is returned
        // unchanged.
        int size = text.length() - 1;
        while (size >= 0 && text.charAt(size) == '\n') {
            text = text.subSequence(0, size);
            size = text.length() - 1;
        }
        return text;
    }

    /**
     * adRequest must already be built, as onCreate does before calling this. The counter climbs
     * from 0 to 3 over the first three openings; from the fourth, 3 > 2 loads an ad on every
     * opening until onBackPressed shows one and resets the counter.
     */
    public void showInterstitialIfDue() {
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        int count = prefs.getInt("inter", 0);
        if (count > 2) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.loadAd(adRequest);
        } else {
            prefs.edit().putInt("inter", ++count).apply();
        }
    }

    /**
     * Reads only the first row. Column 0 is skipped, and column i gets the label tenseNames[i -
     * 1], so the array needs at least columnCount - 1 entries; each column becomes one inflated
     * conjug view appended to linearLayout.
     */
    public void populateTenses(LinearLayout linearLayout, Cursor cursor, String[] tenseNames) {
        cursor.moveToNext();
        for (int i = 1; i < cursor.getColumnCount(); i++) {
            final String text;
            View conjug = getLayoutInflater().inflate(R.layout.conjug, null);
            TextView tempsText = conjug.findViewById(R.id.temps);
            TextView conjugText = conjug.findViewById(R.id.webView);
            Button speechButton = conjug.findViewById(R.id.speech);
            tempsText.setText(tenseNames[i - 1]);
            String html;
            // Two stored formats: text with "<p>" keeps its tags and its bold parts turn orange;
            // otherwise each <...> becomes orange bold text and "_" becomes a line break, so "je
            // <suis>_tu <es>" shows "suis" and "es" highlighted on two lines.
            if (cursor.getString(i).contains("<p>")) {
                Log.e("containes", "True");
                html = cursor.getString(i).replace("<b>", "<b><font color='#FF6633'>").replace("</b>", "</font></b>");
            } else {
                Log.e("containes", "False");
                html = cursor.getString(i).replaceAll("<([^>]*)>", "<b><font color='#FF6633'>$1</font></b>").replace("_", "<br/>");
            }
            conjugText.setText(trimTrailingNewlines(Html.fromHtml(html)));
            // Taken from the rendered view, so speech reads plain text without markup; it is final
            // so the click listener can capture it.
            text = conjugText.getText().toString();
            speechButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tts.setPitch(pitch / 50);
                    tts.setSpeechRate(speed / 50);
                    // QUEUE_FLUSH cuts off any tense still being spoken.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
            speechButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View view = getLayoutInflater().inflate(R.layout.dialog_pop, null);
                    builder.setView(view);
                    final SeekBar pitchBar = view.findViewById(R.id.pitch);
                    final SeekBar speedBar = view.findViewById(R.id.speed);
                    // The seek bars open at the current values, truncated to int.
                    pitchBar.setProgress((int) pitch);
                    speedBar.setProgress((int) speed);
                    builder.setPositiveButton("Appliquer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            pitch = pitchBar.getProgress();
                            speed = speedBar.getProgress();
                            // Values under 10 are raised to 10, so the rate passed to the engine
                            // never falls below 0.2.
                            pitch = pitch < 10 ? 10 : pitch;
                            speed = speed < 10 ? 10 : speed;
                            dialog.cancel();
                        }
                    });
                    builder.show();
                    return true;
                }

            });
            linearLayout.addView(conjug);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() does not return, so speech is still stopped and the ad still shown afterwards.
        finish();
        tts.stop();
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Resetting to 0 means the next three openings only count before another ad loads.
            prefs.edit().putInt("inter", 0).apply();
        }
        adView.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conjug);

        // getExtras() must be non-null here. An id of 0 finishes the screen, but the rest of
        // onCreate still runs.
        final int verbId = getIntent().getExtras().getInt("id", 0);

        if (verbId == 0) finish();

        adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        context = this;
        speed = 50;
        pitch = 50;

        showInterstitialIfDue();

        // The title is set only when a "verb" extra is present.
        if (getIntent().getExtras().getString("verb") != null)
            ((TextView) findViewById(R.id.conj_verbe)).setText(getIntent().getExtras().getString("verb"));

        // A view keeps one click listener, so the one set on backButton below replaces this one;
        // both call onBackPressed.
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list passes "fav" when the tapped row was marked as a favourite.
        if (getIntent().getExtras().getBoolean("fav"))
            findViewById(R.id.fav).setActivated(true);

        indicatifLayout = findViewById(R.id.indicatif);
        subjonctifLayout = findViewById(R.id.subjonctif);
        conditionnelLayout = findViewById(R.id.conditionnel);
        imperatifLayout = findViewById(R.id.imperatif);
        participeLayout = findViewById(R.id.participe);
        infinitifLayout = findViewById(R.id.infinitif);
        gerondifLayout = findViewById(R.id.gerondif);
        gerondifCard = findViewById(R.id.hideGerondif);

        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language is set only after the engine reports success; the result is
                    // only logged.
                    int result = tts.setLanguage(Locale.FRENCH);
                    Log.e("LANG", result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED ? "Langage not supported" : "Langage supported");
                }
            }
        });

        // Posted to a Handler, so the database read and view inflation run on the main thread
        // after onCreate returns.
        final Runnable run = new Runnable() {
            public void run() {
                adView.loadAd(adRequest);
                tenseCursors = DatabaseHelper.getConjugations(verbId);
                tenseNames = new String[]{"Présent", "Passé composé", "Imparfait", "Plus-que-parfait", "Passé simple", "Passé antérieur", "Futur simple", "Futur antérieur"};
                populateTenses(indicatifLayout, tenseCursors[0], tenseNames);

                tenseNames = new String[]{"Présent", "Passé", "Imparfait", "Plus-que-parfait"};
                populateTenses(subjonctifLayout, tenseCursors[1], tenseNames);

                tenseNames = new String[]{"Présent", "Passé Forme 1", "Passé Forme 2"};
                populateTenses(conditionnelLayout, tenseCursors[2], tenseNames);

                tenseNames = new String[]{"Présent", "Passé"};
                populateTenses(imperatifLayout, tenseCursors[3], tenseNames);

                populateTenses(participeLayout, tenseCursors[4], tenseNames);

                populateTenses(infinitifLayout, tenseCursors[5], tenseNames);

                // A gerund cursor with no rows hides both its layout and its card.
                if (tenseCursors[6].getCount() < 1) {
                    gerondifLayout.setVisibility(View.GONE);
                    gerondifCard.setVisibility(View.GONE);
                } else {
                    populateTenses(gerondifLayout, tenseCursors[6], tenseNames);
                }
                // Each cursor is closed only after its rows have been copied into views.
                for (Cursor cursor : tenseCursors) cursor.close();
            }
        };

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        favButton = findViewById(R.id.fav);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The star changes only after the database call returns. Exceptions are
                    // ignored either way.
                    if (favButton.isActivated()) {
                        // The star flips only if the database call returns without an exception.
                        DatabaseHelper.deleteFavorite(getIntent().getIntExtra("id", 0));
                        favButton.setActivated(false);
                    } else {
                        DatabaseHelper.addFavorite(getIntent().getIntExtra("id", 0), getIntent().getExtras().getString("verb"));
                        favButton.setActivated(true);
                    }
                } catch (Exception e) {
                }
            }
        });

        new Handler().post(run);
    }


    @Override
    protected void onPause() {
        // Stops speech when the screen leaves the foreground.
        tts.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A fresh banner request is made on every resume.
        adView.loadAd(adRequest);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection with the screen.
        tts.shutdown();
        super.onDestroy();
    }
}
