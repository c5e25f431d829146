/*
 * Shows the splash layout and starts the Mobile Ads SDK, then waits about 300 ms before opening
 * MainActivity and closing itself.
 */
package azul.app.tech.com.conjugaisonfrancaise;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

public class splachScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splach_screen);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The interval equals the total duration, so onTick has no work and only onFinish matters.
        new CountDownTimer(300, 300) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }.start();
    }
}
