/*
 * Plays a live stream page in a WebView that this activity creates, and controls the page's first
 * video element by injecting JavaScript from two image buttons. Loading starts in onCreate, and
 * the WebViewClient ties the progress dialog to page loads: it shows the dialog when a page
 * starts, starts playback and hides the dialog when the page finishes, and shows a toast on load
 * errors. pauseStream and playStream each run one script and then swap the two buttons, so after
 * either call exactly one of them is visible. The lifecycle callbacks pass pause and resume on to
 * the WebView and tear it down together with the dialog.
 */
package mirarel.testmest.testit;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

public class KepezFm extends AppCompatActivity {
    WebView webview;
    /**
     * The page is loaded once, in onCreate; the scripts below take the first video element on it,
     * and if there is none the script fails inside the page and nothing plays.
     */
    static final String AUDIO_PATH = "http://203.0.113.10:3344/now";
    private ImageButton PauseBtn,PlayBtn;
    private ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Kəpəz FM");
        setContentView(R.layout.kepezfm);
        // Shown as indeterminate before loading starts; dismissed in onPageFinished, or in onDestroy.
        pd = ProgressDialog.show(this, "", "Kəpəz FM Canlı - Yüklənir...", true);
        PauseBtn = findViewById(R.id.muteBtn);
        PlayBtn = findViewById(R.id.playBtn);
        // Built in code rather than taken from the layout; every script and lifecycle call below
        // goes through this one field.
        webview = new WebView(this);
        WebSettings settings = webview.getSettings();
        // The javascript: URLs used below run only while JavaScript is enabled.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the WebView's description of the failure briefly; the load is not retried.
                Toast.makeText(getBaseContext(), description, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reuses the dialog built in onCreate, so the dismiss in onPageFinished or
                // onDestroy hides this same instance.
                pd.show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Start playback once the stream page has loaded
                webview.loadUrl("javascript:(function() { " +
                        "document.getElementsByTagName('video')[0].play(); })()");
                pd.dismiss();
            }
        });
        webview.loadUrl(AUDIO_PATH);
        PauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseStream();
            }
        });
        PlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playStream();
            }
        });
    }
    /**
     * The buttons are swapped right away, whether or not the script found a video to pause.
     */
    public void pauseStream(){
        webview.loadUrl("javascript:(function() { " +
                "document.getElementsByTagName('video')[0].pause(); })()");
        PlayBtn.setVisibility(View.VISIBLE);
        PauseBtn.setVisibility(View.GONE);
    }
    public void playStream(){
        webview.loadUrl("javascript:(function() { " +
                "document.getElementsByTagName('video')[0].play(); })()");
        PlayBtn.setVisibility(View.GONE);
        PauseBtn.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBackPressed() {
        // Replacing the stream page with a blank one stops its audio before the activity closes.
        webview.loadUrl("about:blank");
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onPause() {
        // The WebView's pause is paired with its resume in onResume, which calls super first and
        // the reverse order here.
        webview.onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }
    @Override
    protected void onDestroy() {
        // Release the player and the dialog so neither outlives the screen, also on rotation.
        pd.dismiss();
        webview.destroy();
        super.onDestroy();
    }
}
