/*
 * Shows and edits push notification settings as a list. onResume loads the items from
 * PushSettingsRepository, and each adapter callback writes its change through a repository and
 * then shows the list that results. Every load goes through show(), which subscribes, hides the
 * loading view, and then either hands the items to the adapter or shows a toast. All subscriptions
 * sit in one CompositeDisposable that onPause clears, so a result still pending at pause never
 * reaches the views.
 */
package com.fenbevex.newsapps.view.settings.push;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.onboarding.PushSettingsRecyclerAdapter;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The push notification settings screen: the list PushSettingsRepository builds (push on/off, quiet time and its
 * interval, the server's segments, the saved organisations), each change written back through the repository.
 */
public class PushSettingsActivity extends BaseActivity implements PushSettingsRecyclerAdapter.Callback {

    @Inject PushSettingsRepository repository;
    @Inject OrganizationsRepository organizationsRepository;

    /**
     * Created once with the activity, so the callback set in onCreate stays attached across every
     * later setAllTags.
     */
    private final PushSettingsRecyclerAdapter adapter = new PushSettingsRecyclerAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reads the picker's hour strings such as "9 PM", which parses to 21:00; Locale.US keeps the
     * AM/PM markers in English on any device locale.
     */
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("h a", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_push_settings);
        // Submit and skip are hidden because every toggle is saved as it is made.
        findViewById(R.id.submit_button).setVisibility(View.GONE);
        findViewById(R.id.skip_button).setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.push_tags_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setCallback(this);
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every resume, because onPause cancelled anything still pending.
        show(repository.settingsItems());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear() rather than dispose(), so the same container still accepts subscriptions after
        // the next resume.
        disposables.clear();
    }

    private void show(Single<List<PushItem>> items) {
        // Both callbacks touch views without switching threads, so the Single must emit on the
        // main thread.
        disposables.add(items.subscribe(pushItems -> {
            findViewById(R.id.notification_loading).setVisibility(View.GONE);
            adapter.setAllTags(pushItems);
            adapter.notifyDataSetChanged();
        }, throwable -> {
            // The error path hides the loading view as well, so a failure never leaves it spinning
            // over an empty list.
            findViewById(R.id.notification_loading).setVisibility(View.GONE);
            Toast.makeText(this, "Could not update push settings", Toast.LENGTH_SHORT).show();
        }));
    }

    @Override
    public void checkForTagChanged(PushTagItem tagItem, int rowNo, boolean value) {
        // The list returned by the tag change is discarded. flatMap reloads the full items only if
        // the change succeeds, and a failed change skips the reload and shows the toast.
        Single<List<PushItem>> change = value ? repository.addTag(tagItem.getTag()) : repository.removeTag(tagItem.getTag());
        show(change.flatMap(tags -> repository.settingsItems()));
    }

    @Override
    public void checkForOrgChanged(OrganizationPushItem organizationPushItem, int rowNo, boolean value) {
        // The organisation flag is set synchronously, before the reload starts.
        organizationsRepository.setNotificationEnabledForOrg(value, organizationPushItem.getOrganization());
        show(repository.settingsItems());
    }

    @Override
    public void checkForPushNotificationsChanged(PushNotificationsEnabledItem enableItem, int pos, boolean isSelected) {
        show(repository.setNotificationsEnabled(isSelected).flatMap(tags -> repository.settingsItems()));
    }

    @Override
    public void quietTimeChanged(int rowNo, boolean checked) {
        // Here the repository's own result is the new list, so no separate reload follows.
        show(repository.setQuietTimeEnabled(checked));
    }

    @Override
    public void startTimeChanged(int rowNo, String newDate, QuietTimeIntervalItem tagReference) {
        // An unparsable string gives null and the change is ignored. Otherwise only the start is
        // replaced and the end is kept from the row's current interval.
        Date start = parseHour(newDate);
        if (start != null)
            show(repository.setQuietTimeInterval(new Date[]{start, tagReference.getEnd()}));
    }

    @Override
    public void endTimeChanged(int rowNo, String newDate, QuietTimeIntervalItem tagReference) {
        Date end = parseHour(newDate);
        if (end != null)
            show(repository.setQuietTimeInterval(new Date[]{tagReference.getStart(), end}));
    }

    /**
     * Returns null instead of throwing, so both time callbacks can skip bad input.
     */
    private Date parseHour(String hour) {
        try {
            return hourFormat.parse(hour);
        } catch (ParseException pe) {
            return null;
        }
    }
}
