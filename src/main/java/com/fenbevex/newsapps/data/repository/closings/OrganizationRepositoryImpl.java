/*
 * Tracks which closing organizations the user follows and which of them send push alerts. Followed
 * organizations live in a Gson JSON file that readOrgs and saveOrgs read and rewrite whole. Alert
 * choices are uuids in a SharedPreferences string set under ORG_KEY, mirrored as tags in the
 * "closings" tag group of the Urban Airship channel. The full organization list comes from a Store
 * for one URL. File work is wrapped in Single.fromCallable, so it runs on whatever scheduler the
 * subscriber picks; merge alone sets io and main-thread schedulers itself.
 */
package com.fenbevex.newsapps.data.repository.closings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.urbanairship.UAirship;
import com.urbanairship.channel.TagGroupsEditor;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class OrganizationRepositoryImpl implements OrganizationsRepository {

    private Store<OrganizationResponse, URLKey> orgStore;
    private String url;
    private File saveFile;
    private final Gson gson = new Gson();
    private SharedPreferences sharedPreferences;

    public OrganizationRepositoryImpl(Context context,
                                      String url,
                                      File localFile,
                                      SharedPreferences sharedPreferences,
                                      Store<OrganizationResponse, URLKey> orgStore) {
        this.orgStore = orgStore;
        this.url = url;
        saveFile = localFile;
        this.sharedPreferences = sharedPreferences;
        // Runs at construction so every uuid already saved under ORG_KEY is re-added as a tag; it
        // calls UAirship.shared(), so the push SDK has to be set up before this repository is
        // built.
        updateToLatestTags();
    }

    /**
     * Re-applies the saved organization uuids as "closings" tags on the push channel.
     */
    private void updateToLatestTags(){
        Set<String> orgStrings = sharedPreferences.getStringSet(ORG_KEY, new HashSet<String>());
        for(String orgString : orgStrings) {
            addOrgKey(orgString);
        }
    }

    @Override
    public void setNotificationEnabledForOrg(boolean enabled, Organization org) {
        // Copies the stored set first because Android forbids changing the instance returned by
        // getStringSet; writing a fresh set also makes the change persist.
        Set<String> selectedOrgStrings = new HashSet<>(sharedPreferences.getStringSet(ORG_KEY, new HashSet<String>()));
        String uuid = org.getUuid();
        if (enabled){
            selectedOrgStrings.add(uuid);
        } else {
            selectedOrgStrings.remove(uuid);
        }
        sharedPreferences.edit().putStringSet(ORG_KEY, selectedOrgStrings).apply();
        // The channel tag is changed after the preference write, keeping the tag group and the
        // stored selection in step for this uuid.
        if (enabled){
            addOrgKey(uuid);
        } else {
            removeOrgKey(uuid);;
        }
    }

    private void addOrgKey(String orgUuid) {
        // The editor is fetched even for a null uuid, but nothing is added or applied then.
        TagGroupsEditor channelTag = UAirship.shared().getChannel().editTagGroups();
        if(orgUuid != null) {
            channelTag.addTag("closings", orgUuid);
            channelTag.apply();
        }
    }

    private void removeOrgKey(String orgUuid) {
        TagGroupsEditor channelTag = UAirship.shared().getChannel().editTagGroups();
        if(orgUuid != null) {
            channelTag.removeTag("closings", orgUuid);
            channelTag.apply();
        }
    }

    @Override
    public Single<Set<Organization>> getOrgsWithNotifications() {
        // The selected uuids are read when this method is called, not when the Single runs, so a
        // change made in between is not seen.
        Set<String> selectedOrgStrings = sharedPreferences.getStringSet(ORG_KEY, new HashSet<String>());
        Single singleOrgs = getLocalOrgs().flatMap( new Function<Set<Organization>, Single<Set<Organization>>>()
        {
            @Override
            public Single<Set<Organization>> apply(Set<Organization> savedOrgStrings) throws Exception
            {
                // The TreeSet orders results by name and treats equal names as one element, so two
                // organizations sharing a name yield a single entry.
                Set<Organization> orgs = new TreeSet<Organization>(new Comparator<Organization>() {
                    @Override
                    public int compare(Organization o1, Organization o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });

                for(Organization org : savedOrgStrings){
                    // An organization without a uuid is searched as the empty string, which
                    // matches only if "" was stored as a selection.
                    String search = org.getUuid() != null? org.getUuid() : "";
                    if (selectedOrgStrings.contains(search)){
                        orgs.add(org);
                    }
                }
                return Single.just(orgs);
            }});
        return singleOrgs;
    }

    @Override
    public Single<Set<Organization>> getLocalOrgs() {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                return readOrgs();
            }
        });
    }

    @Override
    public Single<Set<Organization>> fetchSavedOrgs() {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                return readOrgs();
            }
        });
    }

    @Override
    public Single<Set<Organization>> putSavedOrgs(Set<Organization> orgs) {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                return saveOrgs(orgs);
            }
        });
    }

    @Override
    public Single<Set<Organization>> addOrg(Organization organization) {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                // Read, add, write and enabling alerts run in this order, so a new organization
                // starts with alerts on; the returned set is the one read plus the new item, even
                // if the write fails.
                Set<Organization> orgs = readOrgs();
                orgs.add(organization);
                saveOrgs(orgs);
                setNotificationEnabledForOrg(true, organization);
                return orgs;
            }
        });
    }

    @Override
    public Single<Set<Organization>> removeOrg(Organization organization) {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                // Besides the file update, setNotificationEnabledForOrg below drops the uuid from
                // the stored selection, so it no longer appears in getOrgsWithNotifications.
                removeOrgKey(organization.getUuid());
                Set<Organization> orgs = readOrgs();
                orgs.remove(organization);
                saveOrgs(orgs);
                setNotificationEnabledForOrg(false, organization);
                return orgs;
            }
        });
    }

    /**
     * Rewrites the whole file with the given set as JSON; on an IOException the caller gets an
     * empty set and no exception.
     */
    private Set<Organization> saveOrgs(Set<Organization> orgs) {
        Set<Organization> newOrgs = new HashSet<>();
        try {
            Writer writer = new FileWriter(saveFile);
            gson.toJson(orgs, writer);
            writer.close();
            newOrgs.addAll(orgs);
        } catch (IOException e) {
            newOrgs.clear();
        }

        return newOrgs;
    }

    private Set<Organization> readOrgs() {
        Set<Organization> orgs = new HashSet<>();
        try {
            Type orgs_gs_type = new TypeToken<Set<Organization>>() {
            }.getType();
            Set<Organization> foundOrgs = null;
            Reader reader = new FileReader(saveFile);
            foundOrgs = gson.fromJson(reader, orgs_gs_type);
            // Gson returns null for an empty file, so that case also becomes an empty set.
            if (foundOrgs == null) {
                foundOrgs = new HashSet<>();
            }

            reader.close();
            orgs.addAll(foundOrgs);
        } catch (IOException e) {
            e.printStackTrace();
            orgs.clear();
        }
        return orgs;
    }

    @Override
    public Single<OrganizationResponse> getAllOrgs() {
        // Store.get serves a cached response for this URL when one exists; fetchAllOrgs below goes
        // past the cache.
        return orgStore.get(new URLKey(url));
    }

    @Override
    public Single<OrganizationResponse> fetchAllOrgs() {
        return orgStore.fetch(new URLKey(url));
    }

    @Override
    public Single<Set<Organization>> merge(final Set<Organization> foundOrgs) {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                // Takes the union of the stored and the found organizations under Organization's
                // equality, then writes it back through putSavedOrgs, whose result is delivered on
                // the main thread.
                Set<Organization> orgs = readOrgs();
                orgs.addAll(foundOrgs);
                return orgs;
            }
        }).flatMap(new Function<Set<Organization>, Single<Set<Organization>>>() {
            @Override
            public Single<Set<Organization>> apply(Set<Organization> orgs) throws Exception {
                return putSavedOrgs(orgs);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Set<Organization>> sync(Set<Organization> orgs) {
        // sync replaces the stored file with exactly the given set, and clear below writes an
        // empty one; neither touches the alert selection.
        return putSavedOrgs(orgs);
    }

    @Override
    public Single<Set<Organization>> clear() {
        return putSavedOrgs(new HashSet<Organization>());
    }
}
