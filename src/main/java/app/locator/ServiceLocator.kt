package app.locator

import android.app.Application

/**
 * Holds the application for the app's components; MyApp hands it over first thing in onCreate.
 */
class ServiceLocator private constructor() {

    @Volatile
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        val instance = ServiceLocator()
    }
}
