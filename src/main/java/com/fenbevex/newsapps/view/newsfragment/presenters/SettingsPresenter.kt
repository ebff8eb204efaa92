/*
 * Loads grouped settings from the repository into a settings fragment and turns its switch changes
 * into account, local and analytics updates. On resume it attaches itself as the fragment's
 * delegate, records whether Play services are present, loads the settings, then listens for remote
 * configuration so a later configuration reloads the list. Every Rx subscription goes into one
 * shared list, and pause disposes them, drops the view and stops listening. Loads that finish
 * while no view is attached are silently dropped.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences

import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.RemoteConfigurationManager
import com.fenbevex.newsapps.data.IUserhubManager
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.settings.SettingsFragment

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

class SettingsPresenter(name: String, val adStateManager: IAdStateManager, val settingsRepository: SettingsRepository,
												val remoteConfigurationManager: RemoteConfigurationManager, val userhubManager: IUserhubManager, val sharedPreferences: SharedPreferences,
												val analyticsService: AnalyticsService): PresenterAdapter.Presenter<SettingsPresenter.ViewHolder>(name), SettingsFragment.Delegate, RemoteConfigurationManager.Listener {

	/**
	 * Holds every subscription this presenter starts so pause can dispose them; entries already
	 * disposed are skipped there.
	 */
	val disposables: LinkedList<Disposable> = LinkedList()
	/**
	 * Null from pause or pauseViewHolder until the next resume; the safe calls in refreshSettings
	 * drop results that arrive in that gap.
	 */
	var viewHolder: ViewHolder? = null

	private val simpleDateFormat = SimpleDateFormat("h a", Locale.US)

  private val VIDEO_ANALYTICS_CATEGORY = "Video"

	/**
	 * Set when the autoplay switch needed a login, and cleared on the next resume or a signed-in
	 * toggle.
	 */
	var isLoggingOnForAutoplay: Boolean = false

	override fun createViewHolder(fragment: Fragment): ViewHolder {
		return ViewHolder(fragment as SettingsFragment)
	}

	override fun resumeViewHolder(viewHolder: ViewHolder) {
		if (isLoggingOnForAutoplay) {
			// The session is read after returning from the login prompt; its value is not used here
			userhubManager.currentSession
		}
		isLoggingOnForAutoplay = false
		viewHolder.setDelegate(this)
		// The repository is told about Play services before refreshSettings below starts the first
		// load.
		settingsRepository.setHasPlayServices(viewHolder.hasPlayServices())
		this.viewHolder = viewHolder

		refreshSettings()
		// Registered after the first load, so each later configuration from onRemoteConfiguration
		// triggers a second reload.
		remoteConfigurationManager.addListener(this)
	}

	/**
	 * Uses the remote configuration only once the manager reports an update, otherwise the default
	 * load; errors go to an empty handler, so a failed load leaves the list unchanged.
	 */
	fun refreshSettings() {
		if (remoteConfigurationManager.hasUpdated()) {
			disposables.add(settingsRepository.loadSettings(remoteConfigurationManager.remoteConfiguration)
					.subscribe({ viewHolder?.setSettingsGroups(it.groups()) }, {}))
		} else {
			disposables.add(settingsRepository.loadSettings()
					.subscribe({ viewHolder?.setSettingsGroups(it.groups()) }, {}))
		}
	}

	override fun pauseViewHolder(viewHolder: ViewHolder) {
		this.viewHolder = null
	}

	/**
	 * Unlike pauseViewHolder, this also stops pending loads and configuration callbacks;
	 * resumeViewHolder adds the listener back.
	 */
	override fun pause() {
		viewHolder = null

		disposables.forEach { disposable ->
			if (!disposable.isDisposed) {
				disposable.dispose()
			}
		}
		remoteConfigurationManager.removeListener(this)
	}

	override fun getTitle(): String {
		return "Settings"
	}

	override fun createFragment(position: Int): Fragment {
		return SettingsFragment()
	}

	override fun signOut(fragment: SettingsFragment) {
		// A fresh holder for the given fragment is used instead of the stored one, so the reload
		// still reaches it while viewHolder is null.
		val holder = createViewHolder(fragment)
		// Each step starts only after the previous one emits: logout, then the ad check, then a
		// settings reload; an error at any step ends the chain silently.
		disposables.add(userhubManager.logoutUser()
				.flatMap { adStateManager.checkShouldShowAds() }
				.flatMap { settingsRepository.loadSettings() }
				.subscribe({ holder.setSettingsGroups(it.groups()) }, {}))
	}

	override fun checkForItemChanged(fragment: SettingsFragment, item: SwitchRowItem, newValue: Boolean) {
		val holder = createViewHolder(fragment)
		val text = item.text
		val currentSession = userhubManager.currentSession
		// Switches are told apart by their exact display text, so a relabelled row no longer
		// matches either branch.
		if (text == "Autoplay enabled") {
			if (currentSession == null) {
				isLoggingOnForAutoplay = true
				holder.showLoginPrompt()
			} else {
				isLoggingOnForAutoplay = false
				// The account update result is ignored; the local setting and the analytics event
				// are written at once.
				disposables.add(userhubManager.setAutoplayEnabled(currentSession, newValue).subscribe({}, {}))
				AutoplaySettings.get().setEnabled(newValue)
				val videoActionString = if(newValue) "Video Autoplay Opt-in" else "Video Autoplay Opt-out"
				analyticsService.logEvent(HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, videoActionString))
			}
			// In both branches this fragment becomes the current view and the list is reloaded
			// from the repository.
			viewHolder = holder
			refreshSettings()
		} else if (currentSession != null && text == "Enabled off Wifi") {
			AutoplaySettings.get().setEnabledOffWifi(newValue)
		}
	}

	override fun pushNotificationValueChanged(fragment: SettingsFragment, newValue: Boolean) {

	}

	override fun pushTagValueChanged(fragment: SettingsFragment, tag: String, newValue: Boolean) {

	}

	override fun quietTimeValueChanged(fragment: SettingsFragment, newValue: Boolean) {

	}

	override fun selectedStartTime(fragment: SettingsFragment, startTime: String, refreshPosition: Int) {

	}

	override fun selectedEndTime(fragment: SettingsFragment, endTime: String, refreshPosition: Int) {

	}

	override fun onRemoteConfiguration(configuration: Configuration) {
		refreshSettings()
	}

	class ViewHolder(val settingsFragment: SettingsFragment) : PresenterAdapter.ViewHolder(settingsFragment) {

		fun setDelegate(delegate: SettingsFragment.Delegate) {
			settingsFragment.setDelegate(delegate)
		}

		fun addEventListener(eventListener: SettingsFragment.EventListener) {
			settingsFragment.addEventListener(eventListener)
		}

		fun removeEventListener(eventListener: SettingsFragment.EventListener) {
			settingsFragment.removeEventListener(eventListener)
		}

		fun setSettingsGroups(groups: List<SettingsGroup>) {
			// The fragment is refreshed after the groups are set so the new rows are drawn.
			settingsFragment.setSettingsGroups(groups)
			settingsFragment.refresh()
		}

		fun hasPlayServices(): Boolean {
			return GooglePlayServicesAvailability.hasPlayServices(settingsFragment.activity)
		}

		fun showLoginPrompt() {
			settingsFragment.openLoginPromptActivity()
		}
	}
}
