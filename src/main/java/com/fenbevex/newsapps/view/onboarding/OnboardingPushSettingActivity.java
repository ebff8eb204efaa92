/*
 * Shows the onboarding screen where the user picks push notification tags, acting as the View side
 * of the onboarding push contract. onCreate binds the views, registers itself with the injected
 * presenter and then runs init, which requests the brand text and shows a progress bar with the
 * list hidden. render later swaps the progress bar for the list, filled from the view state.
 * Lifecycle events and the skip and submit buttons are forwarded to the presenter. Of the
 * adapter's switch callbacks, only tag rows with a non-null tag reach the presenter.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class OnboardingPushSettingActivity extends BaseActivity implements OnboardingPushSettingsContract.View, PushSettingsRecyclerAdapter.Callback{

    @BindView(R.id.txt_push_settings)
    public TextView settingsText;
    @BindView(R.id.push_tags_recycler)
    public RecyclerView pushSettingsRecycler;

    @BindView(R.id.notification_loading)
    ProgressBar progressBar;

    @Inject
    OnboardingPushPresenter presenter;

    /**
     * Created with the field so it exists before init attaches it; it shows no rows until render
     * supplies a list.
     */
    private PushSettingsRecyclerAdapter adapter = new PushSettingsRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Phones are locked to portrait, while tablets keep the default orientation.
       if (!isTablet()){
           setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       }

        setContentView(R.layout.activity_onboarding_push_settings);
        // Binding must come before setView and init, because init touches the recycler and
        // progress bar fields that ButterKnife fills here.
        ButterKnife.bind(this);
        // The view is registered before init because init calls initBrandSpecificText, which can
        // answer through showBrandSpecificText on this view.
        presenter.setView(this);
        init();
    }

    @Override
    protected void injectionForSubclass() {
        // Fills the presenter and the base class fields through the generated members injector.
        getDiComponent().inject(this);
    }

    private void init(){
        presenter.initBrandSpecificText();
        LinearLayoutManager layoutManager = new LinearLayoutManager(OnboardingPushSettingActivity.this,
                LinearLayoutManager.VERTICAL, false);
        pushSettingsRecycler.setLayoutManager(layoutManager);
        pushSettingsRecycler.setAdapter(adapter);
        // The list stays hidden and the spinner visible until the first render call.
        pushSettingsRecycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void initPushText(String brand){
        // The brand replaces the %s placeholder, so a brand of "Daily" yields "...alerts for
        // Daily. We'll only send...".
        String message = String.format("Select the notifications you would like alerts for %s. We'll only send you the notifications you need." , brand);
        settingsText.setText(message);
    }
    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @OnClick(R.id.skip_button)
    public void skipOnClick(View view){
        presenter.doesNotWantPushes();
    }

    @OnClick(R.id.submit_button)
    public void submitOnClick(View view){
        presenter.submittedTags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void render(OnboardingPushSettingsContract.ViewState viewState) {
        progressBar.setVisibility(View.GONE);
        pushSettingsRecycler.setVisibility(View.VISIBLE);
        List<PushItem> pushItems = viewState.allTags();
        adapter.setAllTags(pushItems);
        adapter.setCallback(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBrandSpecificText(String brand) {
        initPushText(brand);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void checkForTagChanged(PushTagItem pushTag, int rowNo, boolean value) {
        String tag = pushTag.getTag();
        if(tag != null)
            presenter.tagSelected(tag, value);
    }

    /**
     * Organization, master switch and quiet time callbacks have empty bodies here, so those rows
     * change nothing on this screen.
     */
    @Override
    public void checkForOrgChanged(OrganizationPushItem OrganizationPushItem, int rowNo, boolean value) {

    }

    @Override
    public void checkForPushNotificationsChanged(PushNotificationsEnabledItem tag, int pos, boolean isSelected) {

    }

    @Override
    public void quietTimeChanged(int rowNo, boolean enable) {

    }

    /**
     * The empty body does not call super, so the Back button does not leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void startTimeChanged(int rowNo, String newDate, QuietTimeIntervalItem tagReference) {

    }

    @Override
    public void endTimeChanged(int rowNo, String newDate, QuietTimeIntervalItem tagReference) {

    }
}
