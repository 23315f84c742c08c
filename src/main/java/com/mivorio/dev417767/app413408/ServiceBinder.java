package com.mivorio.dev417767.app413408;

import android.app.Service;
import android.os.Binder;

/**
 * Binder of the app's in-process services; a bound client gets the service itself from it.
 */
public final class ServiceBinder extends Binder {

    private final Service service;

    public ServiceBinder(Service service) {
        this.service = service;
    }

    /**
     * Returns the service object itself, so a client must run in the same process and cast it to
     * the concrete class.
     */
    public Service getService() {
        return service;
    }
}
