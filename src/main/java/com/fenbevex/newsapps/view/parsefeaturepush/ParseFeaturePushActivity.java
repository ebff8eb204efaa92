/*
 * Routes a deep link URI to a screen and then closes itself without showing UI. The URI path,
 * minus its leading slash, picks either a tab of NewsTabsActivity (passed as a focused_tab extra)
 * or a separate activity. A task stack holds the target's parents and the target, and is started
 * in one call.
 */
package com.fenbevex.newsapps.view.parsefeaturepush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.webview.RewardsWebViewActivity;

public class ParseFeaturePushActivity extends BaseActivity
{

  /**
   * Each constant is compared with the URI path after its first character is dropped.
   */
  public final static String MEDIA = "media";
  public final static String SECTIONS = "sections";
  public final static String CLOSINGS = "closings";
  public final static String REWARDS = "rewards";
  public final static String WEATHER = "weather";
  public final static String LISTEN_LIVE = "listen_live";
  public final static String SETTINGS = "settings";
  public final static String RADAR = "radar";

  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate(savedInstanceState);

    Intent i = getIntent();
    // Without a data URI there is nothing to route, so the activity closes at once.
    if ( i == null || i.getData() == null ) {
      finish();
      return;
    }

    String lastResumed = getLastResumed();
    String lastStopped = getLastStopped();

    boolean unspecificOpen = ( lastResumed != null && lastResumed.equalsIgnoreCase(lastStopped) );

    openDeepLink( i.getData() );
    // and then quit
    finish();
  }

  private void showDialogWithContent( String content )
  {
    new MaterialDialog.Builder(this)
        .content( content )
        .build()
        .show();
  }

  private void openDeepLink( Uri uri )
  {

    // Example: path "/radar" gives "radar". "/a/b" gives "a/b", which no case matches. A null or
    // empty path gives "", which also matches nothing, so NewsTabsActivity opens with no extras.
    String cta = ( uri.getPath() == null || uri.getPath().isEmpty() ) ? "" : uri.getPath().substring(1);

    Bundle bundle = new Bundle();
    // Identify activity
    Class activityClass = NewsTabsActivity.class;
    // Only cases that switch to another activity add that activity's parent stack, so Back from it
    // leads to its manifest parent. Tab cases get a stack holding NewsTabsActivity alone.
    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);

    switch ( cta ) {
      case MEDIA:
        bundle.putString("focused_tab", "video");
        break;
      case WEATHER:
        bundle.putString("focused_tab", "weather");
        break;
      case SECTIONS:
        bundle.putString("focused_tab", "sections");
        break;
      case SETTINGS:
        bundle.putString("focused_tab", "settings");
        break;
      case CLOSINGS:
        activityClass = ClosingsActivity.class;
        taskStackBuilder.addParentStack( activityClass );
        break;
      case LISTEN_LIVE:
        bundle.putString("focused_tab", "listen_live");
        break;
      case REWARDS:
        activityClass = RewardsWebViewActivity.class;
        taskStackBuilder.addParentStack( activityClass );
        break;
      // Radar sets a tab as well, so WSIRadarActivity receives focused_tab=weather.
      case RADAR:
        bundle.putString("focused_tab", "weather");
        activityClass = WSIRadarActivity.class;
        taskStackBuilder.addParentStack( activityClass );
        break;
    }

    Intent intent = new Intent( this, activityClass);
    // Closings and rewards put nothing in the bundle, so their intents carry no extras.
    if ( ! bundle.isEmpty() ) {
      intent.putExtras(bundle);
    }

    // The target intent goes on top of any parent intents, and startActivities launches the whole
    // stack.
    taskStackBuilder.addNextIntent( intent );
    taskStackBuilder.startActivities();
  }
}
