/*
 * Plays a second live HLS stream in the same way as SecondActivity, with only its own layout and
 * address. Before the content is set, it hides the title, the status bar and the navigation bar,
 * and playback starts in onCreate.
 */
package mirarel.testmest.testit;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

public class UlduzActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, which follows a few steps below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.ulduz);
        // The address is fixed here; no intent extra can change it.
        Uri uri = Uri.parse("http://203.0.113.20:8080/ulduz/live/index.m3u8");
        VideoView myVideo = this.findViewById(R.id.myVideo);
        myVideo.setVideoURI(uri);
        myVideo.requestFocus();
        // Playback starts on its own once the stream is prepared.
        myVideo.start();
    }
}
