package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the ad library's own screens (rewarded prepare, app-open native).
 */
public abstract class BaseAdActivity extends AppCompatActivity {
}
