/*
 * Empty activity that only inherits BaseActivity's behavior, adding no members.
 */
package com.fenbevex.newsapps.view.newstabs;

import com.fenbevex.newsapps.view.base.BaseActivity;

public class OldNewsTabsActivity extends BaseActivity {
}
