/*
 * Holds no state, and its only behaviour is the click listener set in onCreate. That listener
 * starts the menu without finishing this screen, so back from the menu returns here.
 */
package video.calling.s2.a3.localAd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import video.calling.s2.a3.R;
import video.calling.s2.a3.activity.NRPT_MainActivity;

/**
 * Start screen that the splash hands over to. Its one button opens the menu.
 */
public class NRPT_OtherScreen extends AppCompatActivity {

    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_screen);

        btnStart = findViewById(R.id.start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names the menu class directly, which is what ScreensTest compares the
                // started component against.
                startActivity(new Intent(NRPT_OtherScreen.this, NRPT_MainActivity.class));
            }
        });
    }
}
