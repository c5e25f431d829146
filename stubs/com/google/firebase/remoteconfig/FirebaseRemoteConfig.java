/*
 * Stand-in for Firebase Remote Config. Its server can't be had here: fetch() reads the properties
 * file that the system property "remoteconfig.file" names as the fetched values and succeeds, and
 * fails, as offline, when there is none. activateFetched() activates the fetched values. Reads go to the
 * activated values, then the defaults. Like Firebase, it finds the application context itself.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Application application;
    private final Properties defaults = new Properties();
    private Properties activated = new Properties();
    private Properties fetched;

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    /** Reads a defaults XML: entry elements, each with a key and a value. */
    public void setDefaults(int resourceId) {
        try (XmlResourceParser parser = application.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.setProperty(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable defaults", e);
        }
    }

    public String getString(String key) {
        return activated.getProperty(key, defaults.getProperty(key, ""));
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here, whereas Firebase also reads values such as
        // "1", "yes" and "on" as true.
        return Boolean.parseBoolean(getString(key).trim());
    }

    /**
     * cacheExpirationSeconds is ignored and every call rereads the file, unlike Firebase, which
     * serves values from its cache while they are younger than that many seconds.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String path = System.getProperty("remoteconfig.file");
        if (path == null) {
            return Tasks.forException(new IOException("No Remote Config file"));
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        activated = fetched;
        fetched = null;
        return true;
    }
}
