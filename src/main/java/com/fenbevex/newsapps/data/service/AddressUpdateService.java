package com.fenbevex.newsapps.data.service;

import android.location.Address;

/**
 * An updater for addresses. Used for getting the user's set address.
 */
public interface AddressUpdateService {
  /**
   * Callbacks for address changes and for the start and stop of listening. Each callback is passed
   * the service that fired it, so one listener can serve several services.
   */
  interface AddressServiceEventListener {
    /**
     * Called when the service gets an updated address
     * @param addressUpdateService a reference to the service that provided the update.
     * @param address The address the service has
     */
    void updatedToAddress(AddressUpdateService addressUpdateService, Address address);

    /**
     * Called when the service starts listening for address updates
     * @param addressUpdateService A reference to the service.
     */
    void started(AddressUpdateService addressUpdateService);

    /**
     * Called when the service stops listening for address updates
     * @param addressUpdateService A reference to the service.
     */
    void stopped(AddressUpdateService addressUpdateService);
  }

  /**
   * Begin listening for updates to the user's set address
   */
  void startUpdates();

  /**
   * Stop listening for updates to the user's set address
   */
  void stopUpdates();

  /**
   * Add an AddressServiceEventListener to listen for updates to the user's set address.
   *
   * @param listener An AddressServiceEventListener to be notified when address updates happen.
   */
  void addListener(AddressServiceEventListener listener);

  /**
   * Remove an AddressServiceEventListener to stop listening for updates from the user's set address.
   *
   * @param listener An AddressServiceEventListener to be removed
   */
  void removeListener(AddressServiceEventListener listener);

  /**
   * Check whether a listener is listening or not
   *
   * @param listener an AddressServiceEventListener to check on
   * @return true if the listener is listening, false if it is not.
   */
  boolean containsListener(AddressServiceEventListener listener);

  /**
   * Remove all registered listeners from the address service so they do not receive further updates.
   */
  void removeAllListeners();
}
