/*
 * Home screen that opens one of three players. Each of the three image buttons starts a different
 * activity with an explicit intent: SecondActivity and UlduzActivity show full-screen video, and
 * KepezFm plays the audio stream page.
 */
package mirarel.testmest.testit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class MainActivity extends AppCompatActivity {
    private ImageButton secondBtn, ulduzBtn, kepezFmBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Each id must exist in the main layout, because the listener calls below use these
        // references without a null check.
        secondBtn = findViewById(R.id.secondButtton);
        ulduzBtn = findViewById(R.id.ulduzBtn);
        kepezFmBtn = findViewById(R.id.kepezFM);
        secondBtn.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){
                // No extras are sent, because each target activity builds in its own stream
                // address.
                Intent mIntent = new Intent(MainActivity.this, SecondActivity.class);
                MainActivity.this.startActivity(mIntent);
            }
        });
        ulduzBtn.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent ulduzTv = new Intent(MainActivity.this, UlduzActivity.class);
                MainActivity.this.startActivity(ulduzTv);
            }
        });
        kepezFmBtn.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent kepezFmCanli = new Intent(MainActivity.this, KepezFm.class);
                MainActivity.this.startActivity(kepezFmCanli);
            }
        });
    }

}
