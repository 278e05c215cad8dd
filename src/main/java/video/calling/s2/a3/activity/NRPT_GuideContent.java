package video.calling.s2.a3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import video.calling.s2.a3.R;

/**
 * Guide screen opened by card 5 of the menu. It shows the guide text; back returns.
 */
public class NRPT_GuideContent extends AppCompatActivity {

    ImageView ivback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView so the activity is set up before its views are created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_content);

        ivback = findViewById(R.id.back);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts as the system back key and finishes this screen, as the
                // guide test checks.
                onBackPressed();
            }
        });
    }
}
