/*
 * Lists verbs from a SQLCipher database, filters them by typed prefix, switches between all verbs
 * and favourites from a drawer, and opens ConjugActivity for a tapped verb. Remote config supplies
 * the database password and an optional exit prompt with title, icon address and package name.
 * VerbAdapter keeps four lists: allVerbs and favoriteVerbs come from the database, filteredVerbs
 * is a copy of one of them for the current mode, and displayedVerbs is the part of filteredVerbs
 * that matches the search text. onResume reloads favourites so changes made on the conjugation
 * screen show up.
 */
package azul.app.tech.com.conjugaisonfrancaise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import net.sqlcipher.database.SQLiteDatabase;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Keys of remote-config values: prompt switch, database password, prompt title, icon address
     * and package name.
     */
    private String enableKey = "enable";
    private String passwordKey = "STR";
    private String titleKey = "title";
    private String imageKey = "img";
    private String packageKey = "pakg";
    VerbAdapter adapter;
    DrawerLayout drawerLayout;
    ListView listView;
    NavigationView navigationView;
    ImageView searchIcon;
    EditText searchField;
    Context context;
    /**
     * 0 shows all verbs, 1 shows favourites.
     */
    int favoriteMode = 0;
    /**
     * Set to 1 only after a fetch succeeds and its values are activated; onBackPressed checks it
     * before showing the prompt.
     */
    int remoteReady = 0;
    DatabaseHelper dbHelper;
    Drawable icon;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    AdRequest adRequest;
    private AdView adView;


    @Override
    public void onBackPressed() {
        // The prompt needs both a successful fetch and the switch set to true, otherwise back
        // behaves normally; either button ends the activity.
        if (remoteReady == 1 && remoteConfig.getBoolean(enableKey)) {
            new AlertDialog.Builder(context).setTitle(remoteConfig.getString(titleKey)).setIcon(icon)
                    .setNegativeButton(getString(R.string.cencel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    })
                    .setPositiveButton(getString(R.string.install), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + remoteConfig.getString(packageKey))));
                            finish();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loads SQLCipher's native libraries, which must happen before DatabaseHelper opens the
        // database.
        SQLiteDatabase.loadLibs(this);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Defaults come from XML, and the fetch below is asynchronous, so the password read next
        // comes from the defaults or from values activated earlier.
        remoteConfig.setDefaults(R.xml.default_data);

        dbHelper = new DatabaseHelper(this, remoteConfig.getString(passwordKey));
        try {
            // Failure is only logged, and the adapter then finds whatever the database holds, or
            // logs again and stays empty.
            dbHelper.ensureDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView1);
        adView.loadAd(adRequest);

        context = this;

        navigationView = findViewById(R.id.navigationView);
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer);

        this.findViewById(R.id.log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        listView = findViewById(R.id.listView);
        searchIcon = findViewById(R.id.search);
        searchField = findViewById(R.id.editText);

        // Must come after dbHelper is created, because the constructor reads verbs through it.
        adapter = new VerbAdapter(0);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ConjugActivity.class);
                // position indexes displayedVerbs, the same list getView draws from.
                intent.putExtra("id", adapter.displayedVerbs.get(position).verbId);
                intent.putExtra("verb", adapter.displayedVerbs.get(position).verbName);
                // getView activates favourite rows, so this passes the star state on to
                // ConjugActivity.
                if (view.isActivated()) intent.putExtra("fav", true);
                startActivity(intent);
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds displayedVerbs from filteredVerbs by case-insensitive prefix: "ALL"
                // keeps "aller", and empty text keeps every verb.
                adapter.displayedVerbs.clear();
                for (int i = 0; i < adapter.filteredVerbs.size(); i++) {
                    if (adapter.filteredVerbs.get(i).verbName.toLowerCase().startsWith(String.valueOf(s).toLowerCase())) {
                        adapter.displayedVerbs.add(adapter.filteredVerbs.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Asks for values at most one second old; on success they are activated and remoteReady
        // becomes 1.
        remoteConfig.fetch(1L).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    MainActivity.this.remoteConfig.activateFetched();
                    MainActivity.this.remoteReady = 1;
                }
            }
        });

        // Read before the fetch above completes, so it uses defaults or values activated earlier.
        if (remoteConfig.getBoolean(enableKey)) {
            // The icon downloads in the background and is set when the task ends; until then it
            // is null and the prompt shows no icon.
            new IconLoadTask().execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database helper when the screen is destroyed.
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, even unknown ones.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.verbes:
                // Fresh copies keep search filtering from changing allVerbs or favoriteVerbs; the
                // list shows the whole set even if search text remains in the field.
                if (favoriteMode == 1) {
                    favoriteMode = 0;
                    adapter.filteredVerbs = new ArrayList<>(adapter.allVerbs);
                    adapter.displayedVerbs = new ArrayList<>(adapter.filteredVerbs);
                    adapter.notifyDataSetChanged();
                }
                return true;
            case R.id.favorite:
                if (favoriteMode == 0) {
                    favoriteMode = 1;
                    adapter.filteredVerbs = new ArrayList<>(adapter.favoriteVerbs);
                    adapter.displayedVerbs = new ArrayList<>(adapter.filteredVerbs);
                    adapter.notifyDataSetChanged();
                }
                return true;
            case R.id.rate:
                final AlertDialog.Builder rateDialog = new AlertDialog.Builder(context);
                rateDialog.setView(getLayoutInflater().inflate(R.layout.rate_us, null)).setNegativeButton(getString(R.string.cencel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setPositiveButton(getString(R.string.rate), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only a rating of 4 or more opens the store page; a lower rating just
                        // closes the dialog.
                        if (((RatingBar) ((AlertDialog) dialog).findViewById(R.id.rating)).getRating() >= 4) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            dialog.cancel();
                        }
                    }
                }).show();
                return true;
            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example")));
                return true;
            case R.id.share:
                // Shares a plain-text message through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return true;
            case R.id.more_apps:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example_Dev")));
                return true;
            default:
                return false;

        }
    }

    /**
     * Backs the list with displayedVerbs. The other lists feed it: the constructor and
     * reloadFavorites fill allVerbs and favoriteVerbs, and the drawer and onResume copy one of
     * those into filteredVerbs.
     */
    class VerbAdapter extends BaseAdapter {
        ArrayList<VerbItem> favoriteVerbs = new ArrayList<VerbItem>();
        ArrayList<VerbItem> allVerbs = new ArrayList<VerbItem>();
        ArrayList<VerbItem> filteredVerbs;
        ArrayList<VerbItem> displayedVerbs;

        /**
         * Column 0 is read as the id and column 1 as the name; on any exception the error is
         * logged and the list keeps the rows read so far.
         */
        public VerbAdapter(int mode) {
            try {
                Cursor cursor = dbHelper.getVerbs();
                while (cursor.moveToNext()) {
                    allVerbs.add(new VerbItem(cursor.getString(1), cursor.getInt(0)));
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            filteredVerbs = new ArrayList<>(allVerbs);
            displayedVerbs = new ArrayList<>(filteredVerbs);
            reloadFavorites();
        }

        /**
         * Refills favoriteVerbs in place; filteredVerbs holds a separate copy, so callers in
         * favourite mode must copy it again.
         */
        public void reloadFavorites() {
            favoriteVerbs.clear();
            try {
                Cursor cursor = DatabaseHelper.getFavorites();
                while (cursor.moveToNext()) {
                    favoriteVerbs.add(new VerbItem(cursor.getString(1), cursor.getInt(0)));
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Linear scan called for every row drawn, so drawing cost grows with the number of
         * favourites.
         */
        public boolean containsVerbId(int id, ArrayList<VerbItem> items) {

            for (int i = 0; i < items.size(); i++) {
                if (id == items.get(i).verbId) return true;
            }
            return false;
        }

        @Override
        public int getCount() {
            return displayedVerbs.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedVerbs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions stand in for ids; the verb id is read from VerbItem instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so a non-favourite row always starts with the
            // default star and not activated.
            View item = getLayoutInflater().inflate(R.layout.item, parent, false);
            ((TextView) item.findViewById(R.id.verbe)).setText(String.valueOf(displayedVerbs.get(position).verbName));
            if (containsVerbId(displayedVerbs.get(position).verbId, favoriteVerbs)) {
                ((ImageView) item.findViewById(R.id.verbe_fav)).setImageResource(R.drawable.star_on);
                item.setActivated(true);
            }
            return item;
        }
    }

    class VerbItem {
        String verbName;
        int verbId;

        public VerbItem(String name, int id) {
            verbName = name;
            verbId = id;
        }
    }

    /**
     * Downloads the prompt icon from the remote-config address over HTTPS; a malformed address or
     * an IOException falls back to a bundled drawable.
     */
    class IconLoadTask extends AsyncTask<Void, Void, Drawable> {

        @Override
        protected Drawable doInBackground(Void... voids) {
            try {
                URL url = new URL(remoteConfig.getString(imageKey));
                HttpsURLConnection connection = (HttpsURLConnection) url
                        .openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                return new BitmapDrawable(bitmap);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return getResources().getDrawable(R.drawable.ic_more_apps_24px);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // Runs on the main thread; onBackPressed uses the icon from then on.
            icon = result;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests a new banner ad whenever the screen pauses.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up favourites added or removed on the conjugation screen.
        adapter.reloadFavorites();
        if (favoriteMode == 1) {
            // Copies, as in the drawer, so that search neither empties favoriteVerbs nor brings
            // back a favourite removed since.
            adapter.filteredVerbs = new ArrayList<>(adapter.favoriteVerbs);
            adapter.displayedVerbs = new ArrayList<>(adapter.filteredVerbs);
        }
        // Redraws in both modes so the stars match the reloaded favourites.
        adapter.notifyDataSetChanged();
    }
}
